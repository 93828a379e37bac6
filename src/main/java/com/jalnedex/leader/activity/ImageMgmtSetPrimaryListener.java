/*
 * Forwards a click on its view to the activity's setPrimaryImage, without looking at which view
 * was clicked.
 */
package com.jalnedex.leader.activity;

import android.view.View;

class ImageMgmtSetPrimaryListener implements View.OnClickListener {
	final ImageMgmtActivity activity;
	
	ImageMgmtSetPrimaryListener(ImageMgmtActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setPrimaryImage();
	}

}
