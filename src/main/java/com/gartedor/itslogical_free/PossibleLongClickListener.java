/*
 * Handles a long press on a possible-position image: unless the view is marked, it calls
 * selectInAnswer on it and clears any shown hint.
 */
package com.gartedor.itslogical_free;

import android.view.View;

class PossibleLongClickListener implements View.OnLongClickListener
{
	final PossibleImageView view;

	PossibleLongClickListener(PossibleImageView view)
	{
		this.view = view;
	}

	@Override
	public boolean onLongClick(View possibleImageView)
	{
		if (view.isMarked() == false)
		{
			view.selectInAnswer();
			HintController.applyHint(false);
		}
		// Returning true consumes the press, so no click follows it.
		return true;
	}
}
