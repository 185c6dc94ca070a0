/*
 * Attached by FactNotABC.createView to the "not" image; a tap just calls reportHint.
 */
package com.gartedor.itslogical_free;

import android.view.View;

class FactNotABCClickNot implements View.OnClickListener {

	final FactNotABC fact;
	FactNotABCClickNot(FactNotABC fact) {
		this.fact = fact;
	}

	@Override
	public void onClick(View v) {
		fact.reportHint();
	}


}
