/*
 * Forwards a tap on the B image of a NotNextToFact panel to reportHint.
 */
package com.gartedor.itslogical_free;

import android.view.View;

class NotNextToFactClickB implements View.OnClickListener {
	final NotNextToFact fact;
	NotNextToFactClickB(NotNextToFact inputFact) {
		fact = inputFact;
	}
	@Override
	public void onClick(View v) {
		fact.reportHint();
	}
}
