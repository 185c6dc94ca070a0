/*
 * Forwards a click on the whole inflated next-to fact view to the owner's reportHint.
 */
package com.gartedor.itslogical_free;

import android.view.View;

class ANextToBRootClickListener implements View.OnClickListener
{
	final ANextToBFact owner;

	ANextToBRootClickListener(ANextToBFact owner)
	{
		this.owner = owner;
	}
	@Override
	public void onClick(View v)
	{
		owner.reportHint();
	}
}
