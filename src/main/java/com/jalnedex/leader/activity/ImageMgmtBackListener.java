/*
 * Back click handler for ImageMgmtActivity; the clicked view is ignored, and all the closing work
 * stays in the activity.
 */
package com.jalnedex.leader.activity;

import android.view.View;

/**
 * Finishes the activity through finishActivity.
 */
class ImageMgmtBackListener implements View.OnClickListener {
	final ImageMgmtActivity activity;
	
	ImageMgmtBackListener(ImageMgmtActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finishActivity();
	}
}
