package com.jalnedex.zzx.leader.activity.photo;

import android.view.View;

import com.jalnedex.zzx.leader.photo.album.BitmapUtil;

class StartGalleryListener implements View.OnClickListener {
	final ShowAllPhoto photo;
	StartGalleryListener(ShowAllPhoto a) {
		photo = a;
	}
	@Override
	public void onClick(View v) {
		// With an empty selection the tap does nothing; otherwise the gallery opens.
		if (BitmapUtil.items.size() > 0) {
			photo.intent.putExtra("position", "2");
			photo.intent.setClass(photo, GalleryActivity.class);
			photo.startActivityForResult(photo.intent, 23);
		}
	}
}
