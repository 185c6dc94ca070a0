/*
 * Cancels the game selector: it returns RESULT_CANCELED with an empty intent and closes without
 * touching MainActivity.puzzleNumber.
 */
package com.gartedor.itslogical_free;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class SelectorCancelClick implements View.OnClickListener {
	final GameSelectorActivity activity;
	
	SelectorCancelClick(GameSelectorActivity inputActivity) {
		activity = inputActivity;
	}
	
    @Override
    public void onClick(View v) {
    	Intent resultIntent = new Intent();
		activity.setResult(Activity.RESULT_CANCELED, resultIntent);
		activity.finish();
    }

};
