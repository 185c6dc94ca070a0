/*
 * Forwards a click on the pair fact's text view to the owning PairFact's reportHint.
 */
package com.gartedor.itslogical_free;

import android.view.View;

class FactAbTextClickListener implements View.OnClickListener {
	final PairFact owner;

	FactAbTextClickListener(PairFact parent) {
		owner= parent;
	}

	@Override
	public void onClick(View v) {
		owner.reportHint();
	}
}
