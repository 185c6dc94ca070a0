/*
 * Confirms the game choice. It sets MainActivity.puzzleNumber according to the checked radio,
 * returns RESULT_OK with a true "result" extra, and closes. With no radio checked it returns
 * RESULT_CANCELED instead.
 */
package com.gartedor.itslogical_free;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.Random;

class SelectorOkClick implements View.OnClickListener {
	final GameSelectorActivity activity;
	
	SelectorOkClick(GameSelectorActivity inputActivity) {
		activity = inputActivity;
	}
	
	@Override
	public void onClick(View v) {
        if (activity.customRadio.isChecked()) {
        	// The four pickers act as decimal digits: 1, 2, 0 and 5 give 1205.
        	MainActivity.puzzleNumber = activity.thousandsPicker.getValue() * 1000 + activity.hundredsPicker.getValue() * 100 + activity.tensPicker.getValue() * 10 + activity.onesPicker.getValue();
        	if (MainActivity.puzzleNumber > 9999) MainActivity.puzzleNumber = 1;
        	Intent resultIntent = new Intent();
        	resultIntent.putExtra("result", true);
			activity.setResult(Activity.RESULT_OK, resultIntent);
        } else if (activity.nextRadio.isChecked()) {
        	MainActivity.puzzleNumber = MainActivity.puzzleNumber + 1;
        	// "Next" wraps around: 9999 becomes 10000 and then 1.
        	if (MainActivity.puzzleNumber > 9999) MainActivity.puzzleNumber = 1;
        	
        	Intent resultIntent = new Intent();
        	resultIntent.putExtra("result", true);
			activity.setResult(Activity.RESULT_OK, resultIntent);
        } else if (activity.randomRadio.isChecked()) {
        	// nextInt(9999) yields 0..9998, so the result is 1..9999.
        	MainActivity.puzzleNumber = new Random(System.currentTimeMillis()).nextInt(9999) + 1;
        	if (MainActivity.puzzleNumber > 9999) MainActivity.puzzleNumber = 1;

        	Intent resultIntent = new Intent();
        	resultIntent.putExtra("result", true);
			activity.setResult(Activity.RESULT_OK, resultIntent);
        }  
        else {
        	Intent resultIntent = new Intent();
			activity.setResult(Activity.RESULT_CANCELED, resultIntent);
        }
        // Finishes in every branch, so the selector also closes on cancel.
        activity.finish();
	}

};
