package com.gartedor.itslogical_free;

import android.view.View;

/**
 * Any click on the panel reports this fact's hint.
 */
class NotLeftOfFactClickView implements View.OnClickListener {
	final NotLeftOfFact self;
	
	NotLeftOfFactClickView(NotLeftOfFact inputFact)
	{
		self = inputFact;
	}
	
	@Override
	public void onClick(View v) {
		self.reportHint();
	}
}
