package com.jalnedex.leader.activity;

import android.view.View;

/**
 * Opens the camera, then closes the photo popup.
 */
class EditSelfInfoSaveListener implements View.OnClickListener {
	final EditSelfInfoActivity activity;
	
	EditSelfInfoSaveListener(EditSelfInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openCamera();
		activity.popupWindow.dismiss();
		activity.popupLayout.clearAnimation();
		
	}
}
