/*
 * Forwards a tap on the A image of a NotLeftOfFact panel to reportHint.
 */
package com.gartedor.itslogical_free;

import android.view.View;

class NotLeftOfFactClickA implements View.OnClickListener {
	final NotLeftOfFact fact;
	
	NotLeftOfFactClickA(NotLeftOfFact input)
	{
		fact = input;
	}
	
	@Override
	public void onClick(View v) {
		fact.reportHint();
	}
}
