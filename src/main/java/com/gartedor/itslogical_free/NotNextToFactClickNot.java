/*
 * Forwards a tap on the "not" image of a NotNextToFact panel to reportHint.
 */
package com.gartedor.itslogical_free;

import android.view.View;

class NotNextToFactClickNot implements View.OnClickListener {
	final NotNextToFact fact;
	NotNextToFactClickNot(NotNextToFact inputFact) {
		fact = inputFact;
	}
	@Override
	public void onClick(View v) {
		fact.reportHint();
	}
}
