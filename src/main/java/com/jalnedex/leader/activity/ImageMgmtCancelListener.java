/*
 * Dismisses the image-management popup window on click and clears the animation started on its
 * layout when it was shown.
 */
package com.jalnedex.leader.activity;

import android.view.View;

class ImageMgmtCancelListener implements View.OnClickListener {
	final ImageMgmtActivity activity;
	
	ImageMgmtCancelListener(ImageMgmtActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.popWindow.dismiss();
		this.activity.popupLayout.clearAnimation();
	}
}
