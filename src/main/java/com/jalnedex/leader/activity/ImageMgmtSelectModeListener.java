/*
 * Click handler for ImageMgmtActivity; each tap flips the mode through toggleSelectMode, and the
 * clicked view is ignored.
 */
package com.jalnedex.leader.activity;

import android.view.View;

/**
 * Switches the selection mode on or off.
 */
class ImageMgmtSelectModeListener implements View.OnClickListener {
	final ImageMgmtActivity activity;
	
	ImageMgmtSelectModeListener(ImageMgmtActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.toggleSelectMode();
	}
}
