/*
 * Resets the board for a fresh attempt when the dialog is confirmed. The hint is cleared, every
 * possible image is shown and every answer hidden, SingleCellFact clues are rebound to the grid
 * and refreshed, and all clues return to the active list. The active tab, saveState and the timer
 * follow.
 */
package com.gartedor.itslogical_free;

import android.content.DialogInterface;
import android.view.View;

class NewGameListener implements DialogInterface.OnClickListener
{
	final MainActivity activity;

	NewGameListener(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int id)
	{
		HintController.applyHint(false);
		for (int i = 0; i < MainActivity.possibleImages.length; i++)
		{
			MainActivity.possibleImages[i].show();
		}
		for (int i = 0; i < MainActivity.answerImages.length; i++)
		{
			MainActivity.answerImages[i].hide();
		}

		// Walks the hint list from last to first and touches only SingleCellFact clues, which are
		// bound to the grid view again before they refresh.
		for (int i = MainActivity.puzzleState.hints.size() - 1; i >= 0; i--)
		{
			Hint hint = (Hint) MainActivity.puzzleState.hints.get(i);
			if (hint instanceof SingleCellFact)
			{
				SingleCellFact fact = (SingleCellFact) hint;
				fact.bindView(MainActivity.gridView);
				fact.refresh();
			}
		}

		for (int i = 0; i < MainActivity.activeCluesLayout.getChildCount(); i++)
		{
			View rule = MainActivity.activeCluesLayout.getChildAt(i);
			rule.setVisibility(View.VISIBLE);
		}
		for (int i = 0; i < MainActivity.archiveCluesLayout.getChildCount(); i++)
		{
			View rule = MainActivity.archiveCluesLayout.getChildAt(i);
			rule.setVisibility(View.INVISIBLE);
		}

		activity.showActiveTab();
		activity.saveState();
		activity.startTimer();
		return;
	}
}
