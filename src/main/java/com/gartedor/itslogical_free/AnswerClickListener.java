/*
 * Handles a tap on an answer image: when that view is not active, its cells are restored and any
 * hint on screen is cleared.
 */
package com.gartedor.itslogical_free;

import android.view.View;

class AnswerClickListener implements View.OnClickListener
{
	final AnswerImageView view;

	AnswerClickListener(AnswerImageView view)
	{
		this.view = view;
	}

	@Override
	public void onClick(View answerImageView)
	{
		if (view.active == false)
		{
			view.restoreCells();
			HintController.applyHint(false);
		}
		return;
	}
}
