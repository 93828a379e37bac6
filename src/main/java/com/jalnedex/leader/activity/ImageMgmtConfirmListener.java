package com.jalnedex.leader.activity;

import android.view.View;

/**
 * Starts photo capture, then closes the popup.
 */
class ImageMgmtConfirmListener implements View.OnClickListener {
	final ImageMgmtActivity activity;
	
	ImageMgmtConfirmListener(ImageMgmtActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		this.activity.takePhoto();
		this.activity.popWindow.dismiss();
		this.activity.popupLayout.clearAnimation();
	}
}
