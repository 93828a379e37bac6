/*
 * Opens GalleryActivity to preview the chosen photos, reusing ShowAllPhoto's intent with a
 * "position" extra; nothing happens while BitmapUtil.items is empty.
 */
package com.jalnedex.zzx.leader.activity.photo;

import android.view.View;

import com.jalnedex.zzx.leader.photo.album.BitmapUtil;

class StartGalleryListener implements View.OnClickListener {
	final ShowAllPhoto showAllPhoto;
	StartGalleryListener(ShowAllPhoto activity) {
		showAllPhoto = activity;
	}
	@Override
	public void onClick(View v) {
		if (BitmapUtil.items.size() > 0) {
			showAllPhoto.intent.putExtra("position", "2");
			showAllPhoto.intent.setClass(showAllPhoto, GalleryActivity.class);
			// The result comes back to ShowAllPhoto under request code 23.
			showAllPhoto.startActivityForResult(showAllPhoto.intent, 23);
		}
	}
}
