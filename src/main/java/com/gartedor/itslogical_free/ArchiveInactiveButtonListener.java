/*
 * Shows the archive clue list and hides the active one in response to a tap, touching only the
 * static views held by MainActivity.
 */
package com.gartedor.itslogical_free;

import android.view.View;

/**
 * Same effect as ArchiveActiveButtonListener: switches the clue panel to the archive tab.
 */
class ArchiveInactiveButtonListener implements View.OnClickListener
{
	final MainActivity activity;

	ArchiveInactiveButtonListener(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		// This check makes repeat taps harmless: once archiveCluesLayout is visible, none of the
		// eight visibility changes below run again.
		if (MainActivity.archiveCluesLayout.getVisibility() == View.INVISIBLE)
		{
			// Each tab has an active and an inactive button; the archive's active button and the
			// clues' inactive button are shown, so the buttons mark which tab is open.
			MainActivity.archiveActiveButton.setVisibility(View.VISIBLE);
			MainActivity.archiveInactiveButton.setVisibility(View.INVISIBLE);
			MainActivity.cluesActiveButton.setVisibility(View.INVISIBLE);
			MainActivity.cluesInactiveButton.setVisibility(View.VISIBLE);
			MainActivity.activeCluesLayout.setVisibility(View.INVISIBLE);
			MainActivity.archiveCluesLayout.setVisibility(View.VISIBLE);
			MainActivity.activeScrollView.setVisibility(View.INVISIBLE);
			MainActivity.archiveScrollView.setVisibility(View.VISIBLE);
		}
		return;
	}
}
