/*
 * Forwards a click on the pair fact's second image to the owning PairFact's reportHint.
 */
package com.gartedor.itslogical_free;

import android.view.View;

class FactAbImageBClickListener implements View.OnClickListener {
	final PairFact owner;

	FactAbImageBClickListener(PairFact parent) {
		owner= parent;
	}

	@Override
	public void onClick(View v) {
		owner.reportHint();
	}
}
