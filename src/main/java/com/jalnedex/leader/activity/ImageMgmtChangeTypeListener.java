/*
 * Click listener that passes every tap to ImageMgmtActivity.showChangeType, whichever view was
 * tapped.
 */
package com.jalnedex.leader.activity;

import android.view.View;

class ImageMgmtChangeTypeListener implements View.OnClickListener {
	final ImageMgmtActivity activity;
	
	ImageMgmtChangeTypeListener(ImageMgmtActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showChangeType();
	}
}
