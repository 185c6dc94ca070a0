package com.gartedor.itslogical_free;

import android.view.View;

/**
 * Routes clicks on cell B's image to the fact's hint report.
 */
class FactNotABClickListener5 implements View.OnClickListener {

	final FactNotAB fact;

	FactNotABClickListener5(FactNotAB fact) {
		this.fact = fact;
	}

	@Override
	public void onClick(View v) {
		fact.reportHint();
	}


}
