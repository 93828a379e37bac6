package com.jalnedex.leader.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows how many of the 128 allowed characters are left. Built before the views exist, so only
 * afterTextChanged touches them.
 */
class CharCounterWatcher implements TextWatcher {
	final ComplexInputPopoverActivity activity;

	CharCounterWatcher(ComplexInputPopoverActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.charCounter.setText(String.valueOf(128 - s.length()));
	}
}
