/*
 * Forwards a tap on the "not" image of a NotLeftOfFact panel to reportHint.
 */
package com.gartedor.itslogical_free;

import android.view.View;

class NotLeftOfFactClickNot implements View.OnClickListener {
	final NotLeftOfFact fact;
	
	NotLeftOfFactClickNot(NotLeftOfFact input)
	{
		fact = input;
	}
	
	@Override
	public void onClick(View v) {
		fact.reportHint();
	}
}
