/*
 * Clears all ten high score slots, both the shared tables in HighScoresActivity and the matching
 * rows on screen, then saves the emptied list.
 */
package com.gartedor.itslogical_free;

import android.view.View;

class HighScoresResetClick implements View.OnClickListener {
	final HighScoresActivity activity;
	
	HighScoresResetClick(HighScoresActivity inputActivity) {
		activity = inputActivity;
	}
	
	@Override
	public void onClick(View v) {
        // The fixed bound of 10 needs the three tables and the three view arrays to hold at least
        // ten entries each.
        for(int index = 0; index < 10; ++index) {
            HighScoresActivity.playerNames[index] = null;
            HighScoresActivity.puzzleNumbers[index] = 0;
            HighScoresActivity.elapsedTimes[index] = 0;
            
            activity.nameViews[index].setText(HighScoresActivity.playerNames[index]);
            activity.nameViews[index].invalidate();
            activity.puzzleViews[index].setText("");
            activity.puzzleViews[index].invalidate();
            activity.timeViews[index].setText("");
            activity.timeViews[index].invalidate();
        }
        // Runs after the loop, so it saves tables that are already fully cleared.
        activity.saveScores();
	}

}
