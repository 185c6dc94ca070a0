/*
 * Switches the clue panel back to the active clues tab, mirroring the archive switch: the clue
 * buttons, layout and scroll view become visible and their archive counterparts invisible.
 */
package com.gartedor.itslogical_free;

import android.view.View;

class CluesInactiveButtonListener implements View.OnClickListener
{
	final MainActivity activity;

	CluesInactiveButtonListener(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		// Nothing happens when the active clue layout is already visible, so repeat taps do
		// nothing.
		if (MainActivity.activeCluesLayout.getVisibility() == View.INVISIBLE)
		{
			MainActivity.cluesActiveButton.setVisibility(View.VISIBLE);
			MainActivity.cluesInactiveButton.setVisibility(View.INVISIBLE);
			MainActivity.archiveActiveButton.setVisibility(View.INVISIBLE);
			MainActivity.archiveInactiveButton.setVisibility(View.VISIBLE);
			MainActivity.activeCluesLayout.setVisibility(View.VISIBLE);
			MainActivity.archiveCluesLayout.setVisibility(View.INVISIBLE);
			MainActivity.activeScrollView.setVisibility(View.VISIBLE);
			MainActivity.archiveScrollView.setVisibility(View.INVISIBLE);
		}
		return;
	}
}
