/*
 * Forwards a tap on the B image of a NotLeftOfFact panel to reportHint.
 */
package com.gartedor.itslogical_free;

import android.view.View;

class NotLeftOfFactClickB implements View.OnClickListener {
	final NotLeftOfFact fact;
	
	NotLeftOfFactClickB(NotLeftOfFact input)
	{
		fact = input;
	}
	
	@Override
	public void onClick(View v) {
		fact.reportHint();
	}
}
