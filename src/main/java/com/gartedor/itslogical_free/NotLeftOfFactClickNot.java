package com.gartedor.itslogical_free;

import android.view.View;

/**
 * A click on the "not" image reports this fact's hint.
 */
class NotLeftOfFactClickNot implements View.OnClickListener {
	final NotLeftOfFact self;
	
	NotLeftOfFactClickNot(NotLeftOfFact input)
	{
		self = input;
	}
	
	@Override
	public void onClick(View v) {
		self.reportHint();
	}
}
