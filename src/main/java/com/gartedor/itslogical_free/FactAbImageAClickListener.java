/*
 * Forwards a click on the pair fact's first image to the owning PairFact's reportHint.
 */
package com.gartedor.itslogical_free;

import android.view.View;

class FactAbImageAClickListener implements View.OnClickListener {
	final PairFact owner;

	FactAbImageAClickListener(PairFact parent) {
		owner= parent;
	}

	@Override
	public void onClick(View v) {
		owner.reportHint();
	}
}
