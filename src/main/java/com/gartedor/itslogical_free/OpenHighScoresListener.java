/*
 * Opens the high scores screen from a dialog button by starting HighScoresActivity for a result
 * with request code 2, so the activity's onActivityResult receives the reply under that code.
 */
package com.gartedor.itslogical_free;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

class OpenHighScoresListener implements DialogInterface.OnClickListener
{
	final MainActivity activity;
	final Context context;

	OpenHighScoresListener(MainActivity activity, Context context)
	{
		this.activity = activity;
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		Intent intent = new Intent(context, HighScoresActivity.class);
		activity.startActivityForResult(intent, 2);
		return;
	}
}
