/*
 * Dialog button handler that cancels the dialog and restarts the game timer through the activity.
 */
package com.gartedor.itslogical_free;

import android.content.DialogInterface;

class RestartCancelListener implements DialogInterface.OnClickListener
{
	final MainActivity activity;

	RestartCancelListener(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int id)
	{
		dialog.cancel();
		activity.startTimer();
		return;
	}
}
