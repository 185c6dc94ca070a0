package com.gartedor.itslogical_free;

import android.view.View;

class GameScreenClickListenerD implements View.OnClickListener {

	final ANextToBFact parent;
	GameScreenClickListenerD(ANextToBFact parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		parent.reportHint();
	}


}
