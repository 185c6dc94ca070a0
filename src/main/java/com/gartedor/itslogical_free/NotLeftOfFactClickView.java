/*
 * Forwards a tap on the whole NotLeftOfFact panel to that fact's reportHint method.
 */
package com.gartedor.itslogical_free;

import android.view.View;

class NotLeftOfFactClickView implements View.OnClickListener {
	final NotLeftOfFact fact;
	
	NotLeftOfFactClickView(NotLeftOfFact inputFact)
	{
		fact = inputFact;
	}
	
	@Override
	public void onClick(View v) {
		fact.reportHint();
	}
}
