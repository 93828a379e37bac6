package com.jalnedex.leader.activity;

import android.view.View;

/**
 * Sets the selected image as the primary image.
 */
class ImageMgmtSortListener implements View.OnClickListener {
	final ImageMgmtActivity activity;
	
	ImageMgmtSortListener(ImageMgmtActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setPrimaryImage();
	}

}
