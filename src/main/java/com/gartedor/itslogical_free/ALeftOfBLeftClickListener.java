/*
 * Forwards a click on the left-of fact's "left" image to its owning fact's reportHint.
 */
package com.gartedor.itslogical_free;

import android.view.View;

class ALeftOfBLeftClickListener implements View.OnClickListener
{
	final ALeftOfBFact owner;

	ALeftOfBLeftClickListener(ALeftOfBFact owner)
	{
		this.owner = owner;
	}
	@Override
	public void onClick(View v)
	{
		owner.reportHint();
	}
}
