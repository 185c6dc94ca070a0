package com.gartedor.itslogical_free;

import android.view.View;

/**
 * Stores 0 in MainActivity.selectorOption when "next" is checked. The picker enablement is refreshed on
 * every click.
 */
class SelectorNextClick implements View.OnClickListener {
	final GameSelectorActivity activity;
	
	SelectorNextClick(GameSelectorActivity inputActivity) {
		activity = inputActivity;
	}
	
	@Override
	public void onClick(View view) {
        // 0 is also the value a fresh process starts with, so "next" is what an untouched selector
        // means.
        if (activity.nextRadio.isChecked()) MainActivity.selectorOption = 0;
        activity.updatePickerEnabled();
	}

};
