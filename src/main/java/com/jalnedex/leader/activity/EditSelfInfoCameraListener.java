/*
 * Click handler tied to one EditSelfInfoActivity, reading that activity's popupWindow and
 * popupLayout fields directly.
 */
package com.jalnedex.leader.activity;

import android.view.View;

/**
 * Opens the camera, then closes the photo popup.
 */
class EditSelfInfoCameraListener implements View.OnClickListener {
	final EditSelfInfoActivity activity;
	
	EditSelfInfoCameraListener(EditSelfInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openCamera();
		activity.popupWindow.dismiss();
		// Stops any animation still left on the popup layout.
		activity.popupLayout.clearAnimation();
		
	}
}
