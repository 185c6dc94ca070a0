/*
 * Switches the clue panel to the archive tab by swapping visibility on four pairs of views: the
 * two buttons of each tab, the two clue layouts and the two scroll views.
 */
package com.gartedor.itslogical_free;

import android.view.View;

class ArchiveActiveButtonListener implements View.OnClickListener
{
	final MainActivity activity;

	ArchiveActiveButtonListener(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		// Acts only while the archive layout is hidden, so a tap when the archive is already shown
		// changes nothing.
		if (MainActivity.archiveCluesLayout.getVisibility() == View.INVISIBLE)
		{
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
