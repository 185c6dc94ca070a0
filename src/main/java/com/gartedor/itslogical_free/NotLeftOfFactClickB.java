package com.gartedor.itslogical_free;

import android.view.View;

/**
 * A click on image B reports this fact's hint.
 */
class NotLeftOfFactClickB implements View.OnClickListener {
	final NotLeftOfFact self;
	
	NotLeftOfFactClickB(NotLeftOfFact input)
	{
		self = input;
	}
	
	@Override
	public void onClick(View v) {
		self.reportHint();
	}
}
