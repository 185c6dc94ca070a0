package com.gartedor.itslogical_free;

import android.view.View;

/**
 * Stores 2 in MainActivity.selectorOption when "custom" is checked. The picker enablement is refreshed
 * on every click.
 */
class SelectorCustomClick implements View.OnClickListener {
	final GameSelectorActivity activity;
	
	SelectorCustomClick(GameSelectorActivity inputActivity) {
		activity = inputActivity;
	}
	
	@Override
	public void onClick(View v) {
        // The selector listeners share these codes: 0 next, 1 random, 2 custom. They must stay
        // distinct.
        if (activity.customRadio.isChecked()) MainActivity.selectorOption = 2;
        activity.updatePickerEnabled();
	}

};
