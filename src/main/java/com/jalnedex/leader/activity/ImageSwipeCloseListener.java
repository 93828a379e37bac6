/*
 * Closes the image viewer and plays the roll_down animation as it exits.
 */
package com.jalnedex.leader.activity;

import android.view.View;

import com.bilin.zzx.lead.R;

class ImageSwipeCloseListener implements View.OnClickListener {

	final ImageSwipeActivity activity;

	ImageSwipeCloseListener(ImageSwipeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
		// This must run right after finish(); the 0 means no enter animation for the screen
		// underneath.
		activity.overridePendingTransition(0, R.anim.roll_down);
	}

}
