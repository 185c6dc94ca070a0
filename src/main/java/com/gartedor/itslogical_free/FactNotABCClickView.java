/*
 * Attached by FactNotABC.createView to the whole inflated clue view; it calls reportHint.
 */
package com.gartedor.itslogical_free;

import android.view.View;

class FactNotABCClickView implements View.OnClickListener {

	final FactNotABC fact;
	FactNotABCClickView(FactNotABC fact) {
		this.fact = fact;
	}

	@Override
	public void onClick(View v) {
		fact.reportHint();
	}


}
