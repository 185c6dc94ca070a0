/*
 * Returns the clue panel to the active tab on a tap by handing the work to the activity's
 * showActiveTab.
 */
package com.gartedor.itslogical_free;

import android.view.View;

class CluesActiveButtonListener implements View.OnClickListener
{
	final MainActivity activity;

	CluesActiveButtonListener(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.showActiveTab();
		return;
	}
}
