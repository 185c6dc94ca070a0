/*
 * Forwards a click on the left-of fact's text panel to its owning fact's reportHint.
 */
package com.gartedor.itslogical_free;

import android.view.View;

class ALeftOfBPanelClickListener implements View.OnClickListener
{
	final ALeftOfBFact owner;

	ALeftOfBPanelClickListener(ALeftOfBFact owner)
	{
		this.owner = owner;
	}
	@Override
	public void onClick(View v)
	{
		owner.reportHint();
	}
}
