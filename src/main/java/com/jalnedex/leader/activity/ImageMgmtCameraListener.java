/*
 * Camera click handler for the ImageMgmtActivity popup, reading that activity's popWindow and
 * popupLayout fields directly.
 */
package com.jalnedex.leader.activity;

import android.view.View;

/**
 * Starts photo capture, then closes the popup.
 */
class ImageMgmtCameraListener implements View.OnClickListener {
	final ImageMgmtActivity activity;
	
	ImageMgmtCameraListener(ImageMgmtActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		this.activity.takePhoto();
		this.activity.popWindow.dismiss();
		// Stops any animation still left on the popup layout.
		this.activity.popupLayout.clearAnimation();
	}
}
