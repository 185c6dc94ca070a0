/*
 * Handles a click in the high score name dialog, whichever button was pressed, since the button
 * argument is not read. It places the typed name, the current puzzle number and the elapsed time
 * at a fixed slot of the shared score tables in HighScoresActivity. Lower entries shift down one
 * slot and their rows are refreshed as they move. It then saves, reloads and redraws the list.
 */
package com.gartedor.itslogical_free;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

class ScoreSaveDialogListener implements DialogInterface.OnClickListener {
	final HighScoresActivity activity;
    final EditText text;
    /**
     * Slot for the new score, expected in 0..9.
     */
    final int position;
    final long score;
    	    
    ScoreSaveDialogListener(HighScoresActivity inputActivity, EditText editText, int index, long time) {
		activity = inputActivity;
		text = editText;
		position = index;
		score = time;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
        // collect
    	String name;
    	// A null text gives a single space in place of an empty name.
    	if (text.getText() != null) {
    		name = text.getText().toString().trim();
    	} else {
    		name = " ";
    	}
		// move high scores down
        for(int index = 8; index >= position; --index) {
            // Runs from the bottom upward so each entry is copied before it is overwritten. For
            // position 3, slot 9 takes 8, and so on down to slot 4 taking 3; the old slot 9 is
            // lost. With position 9 nothing moves.
            HighScoresActivity.playerNames[index+1] = HighScoresActivity.playerNames[index];
            HighScoresActivity.puzzleNumbers[index+1] = HighScoresActivity.puzzleNumbers[index];
            HighScoresActivity.elapsedTimes[index+1] = HighScoresActivity.elapsedTimes[index];
            // An elapsed time of 0 marks an empty slot, whose row is hidden rather than filled.
            if (HighScoresActivity.elapsedTimes[index+1] > 0) {
                activity.nameViews[index+1].setText(HighScoresActivity.playerNames[index+1]);
                activity.nameViews[index+1].setVisibility(View.VISIBLE);
                activity.nameViews[index+1].invalidate();
                activity.puzzleViews[index+1].setText(String.valueOf(HighScoresActivity.puzzleNumbers[index+1]));
            	activity.puzzleViews[index+1].setVisibility(View.VISIBLE);
            	activity.puzzleViews[index+1].invalidate();
            	activity.timeViews[index+1].setText(activity.formatElapsed(HighScoresActivity.elapsedTimes[index+1]));        
                activity.timeViews[index+1].setVisibility(View.VISIBLE);
                activity.timeViews[index+1].invalidate();
            } else {
                activity.nameViews[index+1].setVisibility(View.INVISIBLE);
            	activity.puzzleViews[index+1].setVisibility(View.INVISIBLE);
            	activity.timeViews[index+1].setVisibility(View.INVISIBLE);
            }
    	}
        // insert new high score
    	if (name.length() > 30) {
    		HighScoresActivity.playerNames[position] = name.substring(0, 30);
    	} else {
    		HighScoresActivity.playerNames[position] = name;
    	}
        // The puzzle number comes from the shared MainActivity value at the moment of the click.
        HighScoresActivity.puzzleNumbers[position] = MainActivity.puzzleNumber;
        HighScoresActivity.elapsedTimes[position] = score;
        activity.nameViews[position].setText(HighScoresActivity.playerNames[position]);
        activity.nameViews[position].setVisibility(View.VISIBLE);
        activity.nameViews[position].invalidate();
        activity.puzzleViews[position].setText(String.valueOf(HighScoresActivity.puzzleNumbers[position]));
    	activity.puzzleViews[position].setVisibility(View.VISIBLE);
    	activity.puzzleViews[position].invalidate();
    	activity.timeViews[position].setText(activity.formatElapsed(HighScoresActivity.elapsedTimes[position]));        
        activity.timeViews[position].setVisibility(View.VISIBLE);
        activity.timeViews[position].invalidate();
		// save high scores
        activity.saveScores();
        // Called after saveScores, so the reload follows the write of the updated tables.
        HighScoresActivity.loadScores();
        activity.refreshViews();
    }  

}
