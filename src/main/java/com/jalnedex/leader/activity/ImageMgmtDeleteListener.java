/*
 * Forwards a click on its view to the activity's delete confirmation for the selected images.
 */
package com.jalnedex.leader.activity;

import android.view.View;

class ImageMgmtDeleteListener implements View.OnClickListener {
	final ImageMgmtActivity activity;
	
	ImageMgmtDeleteListener(ImageMgmtActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.confirmDeleteSelected();
	}

}
