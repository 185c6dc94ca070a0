package com.gartedor.itslogical_free;

import android.view.View;

/**
 * Routes clicks on the "not" image to the fact's hint report.
 */
class FactNotABCClickListener3 implements View.OnClickListener {

	final FactNotABC fact;
	FactNotABCClickListener3(FactNotABC fact) {
		this.fact = fact;
	}

	@Override
	public void onClick(View v) {
		fact.reportHint();
	}


}
