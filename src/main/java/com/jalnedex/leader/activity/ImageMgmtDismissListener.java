/*
 * Dismisses the image-management popup window on click and clears the animation set on the popup
 * layout.
 */
package com.jalnedex.leader.activity;

import android.view.View;

class ImageMgmtDismissListener implements View.OnClickListener {
	final ImageMgmtActivity activity;
	
	ImageMgmtDismissListener(ImageMgmtActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		this.activity.popWindow.dismiss();
		this.activity.popupLayout.clearAnimation();
	}
}
