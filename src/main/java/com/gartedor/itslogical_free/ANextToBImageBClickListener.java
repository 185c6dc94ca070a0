/*
 * Forwards each click on its view straight to reportHint on the ANextToBFact it holds.
 */
package com.gartedor.itslogical_free;

import android.view.View;

class ANextToBImageBClickListener implements View.OnClickListener {

	final ANextToBFact parent;
	ANextToBImageBClickListener(ANextToBFact parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		parent.reportHint();
	}


}
