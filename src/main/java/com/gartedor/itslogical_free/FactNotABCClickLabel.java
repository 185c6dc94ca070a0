/*
 * Attached by FactNotABC.createView to the clue background; a tap just calls reportHint.
 */
package com.gartedor.itslogical_free;

import android.view.View;

class FactNotABCClickLabel implements View.OnClickListener {

	final FactNotABC fact;
	FactNotABCClickLabel(FactNotABC fact) {
		this.fact = fact;
	}

	@Override
	public void onClick(View v) {
		fact.reportHint();
	}


}
