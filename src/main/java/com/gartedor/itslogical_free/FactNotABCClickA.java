/*
 * Attached by FactNotABC.createView to the A image; a tap there just calls reportHint.
 */
package com.gartedor.itslogical_free;

import android.view.View;

class FactNotABCClickA implements View.OnClickListener {

	final FactNotABC fact;
	FactNotABCClickA(FactNotABC fact) {
		this.fact = fact;
	}

	@Override
	public void onClick(View v) {
		fact.reportHint();
	}


}
