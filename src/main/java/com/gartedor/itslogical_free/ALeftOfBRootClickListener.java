/*
 * Forwards a click on the whole inflated left-of fact view to the owner's reportHint.
 */
package com.gartedor.itslogical_free;

import android.view.View;

class ALeftOfBRootClickListener implements View.OnClickListener
{
	final ALeftOfBFact owner;

	ALeftOfBRootClickListener(ALeftOfBFact owner)
	{
		this.owner = owner;
	}
	@Override
	public void onClick(View v)
	{
		owner.reportHint();
	}
}
