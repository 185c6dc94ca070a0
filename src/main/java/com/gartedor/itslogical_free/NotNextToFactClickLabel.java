/*
 * Forwards a tap on the label of a NotNextToFact panel to that fact's reportHint.
 */
package com.gartedor.itslogical_free;

import android.view.View;

class NotNextToFactClickLabel implements View.OnClickListener {
	final NotNextToFact fact;
	NotNextToFactClickLabel(NotNextToFact inputFact) {
		fact = inputFact;
	}
	@Override
	public void onClick(View v) {
		fact.reportHint();
	}
}
