/*
 * Closes the no-hint dialog with its button; it does not touch the game timer.
 */
package com.gartedor.itslogical_free;

import android.content.DialogInterface;

final class NoHintDismissListener implements DialogInterface.OnClickListener
{
	NoHintDismissListener()
	{
	};

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.cancel();
	}
}
