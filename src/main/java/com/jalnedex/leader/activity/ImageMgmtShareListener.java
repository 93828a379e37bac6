package com.jalnedex.leader.activity;

import android.view.View;

/**
 * Switches the selection mode on or off.
 */
class ImageMgmtShareListener implements View.OnClickListener {
	final ImageMgmtActivity activity;
	
	ImageMgmtShareListener(ImageMgmtActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.toggleSelectMode();
	}
}
