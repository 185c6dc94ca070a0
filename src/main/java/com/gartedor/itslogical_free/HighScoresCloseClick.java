/*
 * Closes the high score screen and returns RESULT_OK with a "result" extra of true to the caller,
 * without changing any score.
 */
package com.gartedor.itslogical_free;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class HighScoresCloseClick implements View.OnClickListener {
	final HighScoresActivity activity;
	
	HighScoresCloseClick(HighScoresActivity inputActivity) {
		activity = inputActivity;
	}
	
	@Override
	public void onClick(View v) {
    	Intent resultIntent = new Intent();
    	resultIntent.putExtra("result", true);
		activity.setResult(Activity.RESULT_OK, resultIntent);
		activity.finish();
	}
}
