package com.gartedor.itslogical_free;

import android.view.View;

/**
 * Routes clicks on the panel itself to the fact's hint report.
 */
class FactNotABClickListener1 implements View.OnClickListener {

	final FactNotAB fact;
	FactNotABClickListener1(FactNotAB fact) {
		this.fact = fact;
	}

	@Override
	public void onClick(View v) {
		fact.reportHint();
	}


}
