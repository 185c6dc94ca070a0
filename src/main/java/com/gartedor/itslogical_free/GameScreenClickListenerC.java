package com.gartedor.itslogical_free;

import android.view.View;

class GameScreenClickListenerC implements View.OnClickListener {

	final ANextToBFact parent;
	GameScreenClickListenerC(ANextToBFact parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		parent.reportHint();
	}


}
