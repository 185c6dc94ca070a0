/*
 * Set by FactNotAB.createView on the whole inflated view; a tap calls the fact's reportHint.
 */
package com.gartedor.itslogical_free;

import android.view.View;

class FactNotABClickView implements View.OnClickListener {

	final FactNotAB fact;
	FactNotABClickView(FactNotAB fact) {
		this.fact = fact;
	}

	@Override
	public void onClick(View v) {
		fact.reportHint();
	}


}
