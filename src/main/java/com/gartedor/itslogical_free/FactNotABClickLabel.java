/*
 * Set by FactNotAB.createView on the clue background; a tap calls the fact's reportHint.
 */
package com.gartedor.itslogical_free;

import android.view.View;

class FactNotABClickLabel implements View.OnClickListener {

	final FactNotAB fact;

	FactNotABClickLabel(FactNotAB fact) {
		this.fact = fact;
	}

	@Override
	public void onClick(View v) {
		fact.reportHint();
	}


}
