/*
 * Toggles the image viewer's bars when an image page is tapped, flipping the activity's
 * barsVisible flag after each show or hide call.
 */
package com.jalnedex.leader.activity;

import android.view.View;

class ImageClickListener implements View.OnClickListener {

	final ImageSwipePagerAdapter owner;

	ImageClickListener(ImageSwipePagerAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		// The flag is set only after showBars or hideBars returns, so those methods still see the
		// old state.
		if (!owner.activity.barsVisible) {
			owner.activity.showBars();
			owner.activity.barsVisible = true;
		} else {
			owner.activity.hideBars();
			owner.activity.barsVisible = false;
		}
	}

}
