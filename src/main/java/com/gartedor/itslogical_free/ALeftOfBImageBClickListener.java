/*
 * Forwards a click on the left-of fact's B image to its owning fact's reportHint.
 */
package com.gartedor.itslogical_free;

import android.view.View;

class ALeftOfBImageBClickListener implements View.OnClickListener
{
	final ALeftOfBFact owner;

	ALeftOfBImageBClickListener(ALeftOfBFact owner)
	{
		this.owner = owner;
	}
	@Override
	public void onClick(View v)
	{
		owner.reportHint();
	}
}
