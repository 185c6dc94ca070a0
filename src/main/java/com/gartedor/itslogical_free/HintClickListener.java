/*
 * Requests a hint on a tap; applyHint(true) clears any hint already shown and searches for a new
 * one.
 */
package com.gartedor.itslogical_free;

import android.view.View;

class HintClickListener implements View.OnClickListener
{
	final MainActivity activity;

	HintClickListener(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		HintController.applyHint(true);
		return;
	}
}
