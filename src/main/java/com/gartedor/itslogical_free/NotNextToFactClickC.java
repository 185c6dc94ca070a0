/*
 * Forwards a tap on the second A image of a NotNextToFact panel.
 */
package com.gartedor.itslogical_free;

import android.view.View;

class NotNextToFactClickC implements View.OnClickListener {
	final NotNextToFact fact;
	NotNextToFactClickC(NotNextToFact inputFact) {
		fact = inputFact;
	}
	@Override
	public void onClick(View v) {
		fact.reportHint();
	}
}
