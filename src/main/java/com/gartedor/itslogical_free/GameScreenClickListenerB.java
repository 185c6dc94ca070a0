package com.gartedor.itslogical_free;

import android.view.View;

class GameScreenClickListenerB implements View.OnClickListener {

	final ANextToBFact parent;
	GameScreenClickListenerB(ANextToBFact parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		parent.reportHint();
	}


}
