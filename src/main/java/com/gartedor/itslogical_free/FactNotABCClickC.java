/*
 * Attached by FactNotABC.createView to the C image; a tap there just calls reportHint.
 */
package com.gartedor.itslogical_free;

import android.view.View;

class FactNotABCClickC implements View.OnClickListener {

	final FactNotABC fact;
	FactNotABCClickC(FactNotABC fact) {
		this.fact = fact;
	}

	@Override
	public void onClick(View v) {
		fact.reportHint();
	}


}
