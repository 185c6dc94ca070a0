/*
 * Forwards a tap on the whole NotNextToFact panel to the fact's reportHint.
 */
package com.gartedor.itslogical_free;

import android.view.View;

class NotNextToFactClickView implements View.OnClickListener {
	final NotNextToFact fact;
	NotNextToFactClickView(NotNextToFact inputFact) {
		fact = inputFact;
	}
	@Override
	public void onClick(View v) {
		fact.reportHint();
	}
}
