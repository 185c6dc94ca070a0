/*
 * Forwards a click anywhere on the pair fact's row view to the owning PairFact's reportHint.
 */
package com.gartedor.itslogical_free;

import android.view.View;

class FactAbRowClickListener implements View.OnClickListener {
	final PairFact owner;

	FactAbRowClickListener(PairFact parent) {
		owner= parent;
	}

	@Override
	public void onClick(View v) {
		owner.reportHint();
	}
}
