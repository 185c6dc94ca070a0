/*
 * Forwards a tap on the A image of a NotNextToFact panel to reportHint.
 */
package com.gartedor.itslogical_free;

import android.view.View;

class NotNextToFactClickA implements View.OnClickListener {
	final NotNextToFact fact;
	NotNextToFactClickA(NotNextToFact inputFact) {
		fact = inputFact;
	}
	@Override
	public void onClick(View v) {
		fact.reportHint();
	}
}
