/*
 * Clears the shared photo selection in BitmapUtil.items and then finishes ShowAllPhoto, so every
 * photo picked on that screen is discarded on close.
 */
package com.jalnedex.zzx.leader.activity.photo;

import android.content.Intent;
import android.view.View;

import com.jalnedex.zzx.leader.photo.album.BitmapUtil;

class ClearAndExitWithIntentListener implements View.OnClickListener {
	Intent intent;

	final ShowAllPhoto showAllPhoto;

	public ClearAndExitWithIntentListener(ShowAllPhoto activity, Intent intent) {
		this.intent = intent;
		showAllPhoto = activity;
	}

	@Override
	public void onClick(View v) {
		BitmapUtil.items.clear();
		showAllPhoto.finish();
	}
}
