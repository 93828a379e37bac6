package com.jalnedex.leader.activity;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Opens the gallery picker (request code 3, which crops the picked image), then closes the photo
 * popup.
 */
class EditSelfInfoPhotoListener implements View.OnClickListener {
	final EditSelfInfoActivity activity;
	
	EditSelfInfoPhotoListener(EditSelfInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		activity.startActivityForResult(intent, 3);
		activity.popupWindow.dismiss();
		activity.popupLayout.clearAnimation();
	}
}
