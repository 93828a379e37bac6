package com.jalnedex.leader.activity;

import android.view.View;

/**
 * Opens the change-type choice for the selected images.
 */
class ImageMgmtDeleteListener implements View.OnClickListener {
	final ImageMgmtActivity activity;
	
	ImageMgmtDeleteListener(ImageMgmtActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showChangeType();
	}
}
