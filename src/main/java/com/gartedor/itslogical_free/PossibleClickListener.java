/*
 * Handles a tap on a possible-position image: unless the view is marked, it toggles that position
 * and clears any hint on screen.
 */
package com.gartedor.itslogical_free;

import android.view.View;

class PossibleClickListener implements View.OnClickListener
{
	final PossibleImageView view;

	PossibleClickListener(PossibleImageView view)
	{
		this.view = view;
	}

	@Override
	public void onClick(View possibleImageView)
	{
		if (view.isMarked() == false)
		{
			view.togglePossible();
			HintController.applyHint(false);
		}
		return;
	}
}
