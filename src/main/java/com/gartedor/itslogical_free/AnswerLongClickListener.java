/*
 * Handles a long press on an answer image the same way as a tap: when the view is not active, it
 * restores its cells and clears any shown hint.
 */
package com.gartedor.itslogical_free;

import android.view.View;

class AnswerLongClickListener implements View.OnLongClickListener
{
	final AnswerImageView view;

	AnswerLongClickListener(AnswerImageView view)
	{
		this.view = view;
	}

	@Override
	public boolean onLongClick(View answerImageView)
	{
		if (view.active == false)
		{
			view.restoreCells();
			HintController.applyHint(false);
		}
		// Returning true consumes the long press, so Android does not also deliver a click for it.
		return true;
	}
}
