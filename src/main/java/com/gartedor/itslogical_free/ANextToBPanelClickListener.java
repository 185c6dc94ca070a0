/*
 * Forwards every click on the view it is set on to the held ANextToBFact's reportHint.
 */
package com.gartedor.itslogical_free;

import android.view.View;

class ANextToBPanelClickListener implements View.OnClickListener {

	final ANextToBFact parent;
	ANextToBPanelClickListener(ANextToBFact parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		parent.reportHint();
	}


}
