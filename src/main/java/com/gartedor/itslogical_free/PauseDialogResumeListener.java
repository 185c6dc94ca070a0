/*
 * Pause dialog button handler that closes the dialog and restarts the timer through the activity
 * held by the PauseClickListener that built it.
 */
package com.gartedor.itslogical_free;

import android.content.DialogInterface;

class PauseDialogResumeListener implements DialogInterface.OnClickListener
{
	final PauseClickListener owner;

	PauseDialogResumeListener(PauseClickListener owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int id)
	{
		dialog.cancel();
		owner.activity.startTimer();
		return;
	}
}
