/*
 * Set by FactNotAB.createView on the B image; a tap calls the fact's reportHint.
 */
package com.gartedor.itslogical_free;

import android.view.View;

class FactNotABClickB implements View.OnClickListener {

	final FactNotAB fact;

	FactNotABClickB(FactNotAB fact) {
		this.fact = fact;
	}

	@Override
	public void onClick(View v) {
		fact.reportHint();
	}


}
