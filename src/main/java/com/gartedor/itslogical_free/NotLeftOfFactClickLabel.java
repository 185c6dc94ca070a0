/*
 * Forwards a tap on the label of a NotLeftOfFact panel to its reportHint.
 */
package com.gartedor.itslogical_free;

import android.view.View;

class NotLeftOfFactClickLabel implements View.OnClickListener {
	final NotLeftOfFact fact;
	
	NotLeftOfFactClickLabel(NotLeftOfFact input)
	{
		fact = input;
	}
	
	@Override
	public void onClick(View v) {
		fact.reportHint();
	}
}
