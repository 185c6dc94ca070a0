/*
 * Forwards a tap on the "left" image of a NotLeftOfFact panel to reportHint.
 */
package com.gartedor.itslogical_free;

import android.view.View;

class NotLeftOfFactClickLeft implements View.OnClickListener {
	final NotLeftOfFact fact;
	
	NotLeftOfFactClickLeft(NotLeftOfFact input)
	{
		fact = input;
	}
	
	@Override
	public void onClick(View v) {
		fact.reportHint();
	}
}
