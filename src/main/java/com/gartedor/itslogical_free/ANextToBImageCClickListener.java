/*
 * Hands every click on its view to reportHint of the ANextToBFact given at construction.
 */
package com.gartedor.itslogical_free;

import android.view.View;

class ANextToBImageCClickListener implements View.OnClickListener {

	final ANextToBFact parent;
	ANextToBImageCClickListener(ANextToBFact parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		parent.reportHint();
	}


}
