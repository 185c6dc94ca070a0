/*
 * Pauses the game on a tap: the timer stops first, then a dialog with the pause layout is shown.
 * The dialog cannot be cancelled by back or by an outside touch, so play resumes only through its
 * button, whose PauseDialogResumeListener restarts the timer.
 */
package com.gartedor.itslogical_free;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

class PauseClickListener implements View.OnClickListener
{
	final MainActivity activity;
	final Context context;

	PauseClickListener(MainActivity activity, Context context)
	{
		this.activity = activity;
		this.context = context;
	}

	@Override
	public void onClick(View v)
	{
		activity.stopTimer();
		AlertDialog pauseDialog;
		AlertDialog.Builder pauseBuilder;
		pauseBuilder = new AlertDialog.Builder(context, android.R.style.Theme_Holo_Dialog);
		LayoutInflater pauseInflater = activity.getLayoutInflater();
		pauseBuilder.setTitle(R.string.pause_title);
		pauseBuilder.setIcon(R.mipmap.ic_launcher).setView(pauseInflater.inflate(R.layout.pause_dialog, null)).setCancelable(false).setPositiveButton(R.string.pause_ok, new PauseDialogResumeListener(PauseClickListener.this));

		pauseDialog = pauseBuilder.create();
		pauseDialog.show();

		return;
	}
}
