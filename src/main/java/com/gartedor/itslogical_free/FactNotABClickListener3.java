package com.gartedor.itslogical_free;

import android.view.View;

/**
 * Routes clicks on the "not" image to the fact's hint report.
 */
class FactNotABClickListener3 implements View.OnClickListener {

	final FactNotAB fact;

	FactNotABClickListener3(FactNotAB fact) {
		this.fact = fact;
	}

	@Override
	public void onClick(View v) {
		fact.reportHint();
	}


}
