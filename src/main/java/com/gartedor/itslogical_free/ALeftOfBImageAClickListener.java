/*
 * Forwards a click on the left-of fact's A image to its owning fact's reportHint.
 */
package com.gartedor.itslogical_free;

import android.view.View;

class ALeftOfBImageAClickListener implements View.OnClickListener
{
	final ALeftOfBFact owner;

	ALeftOfBImageAClickListener(ALeftOfBFact owner)
	{
		this.owner = owner;
	}
	@Override
	public void onClick(View v)
	{
		owner.reportHint();
	}
}
