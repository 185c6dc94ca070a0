package com.gartedor.itslogical_free;

import android.view.View;

/**
 * Stores 1 in MainActivity.selectorOption when "random" is checked. The picker enablement is refreshed
 * on every click.
 */
class SelectorRandomClick implements View.OnClickListener {
	final GameSelectorActivity activity;
	
	SelectorRandomClick(GameSelectorActivity inputActivity) {
		activity = inputActivity;
	}
	
	@Override
	public void onClick(View view) {
        // 1 sits between next (0) and custom (2). All three selector listeners must keep these
        // codes distinct.
        if (activity.randomRadio.isChecked()) MainActivity.selectorOption = 1;
        activity.updatePickerEnabled();
	}

};
