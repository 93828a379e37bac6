/*
 * Cancel button of ShowAllPhoto. finish runs without setResult, so the caller gets RESULT_CANCELED
 * and ImageFile stays open instead of closing.
 */
package com.jalnedex.zzx.leader.activity.photo;

import android.view.View;

import com.jalnedex.zzx.leader.photo.album.BitmapUtil;

class ShowAllPhotoCancelListener implements View.OnClickListener {
	final ShowAllPhoto showAllPhoto;

	ShowAllPhotoCancelListener(ShowAllPhoto activity) {
		showAllPhoto = activity;
	}

	@Override
	public void onClick(View v) {
		// Empties the shared selection before closing ShowAllPhoto.
		BitmapUtil.items.clear();
		showAllPhoto.finish();
	}
}
