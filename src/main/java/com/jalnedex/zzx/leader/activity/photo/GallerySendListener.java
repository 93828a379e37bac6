package com.jalnedex.zzx.leader.activity.photo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class GallerySendListener implements View.OnClickListener{
	final GalleryActivity galleryActivity;
	GallerySendListener(GalleryActivity galleryActivity) {
		this.galleryActivity = galleryActivity;
	};
	@Override
	public void onClick(View v) {
		// The "send" extra tells the album screens to finish in turn, so the selection reaches
		// image management, which uploads it.
		galleryActivity.setResult(Activity.RESULT_OK, new Intent().putExtra("send", true));
		galleryActivity.finish();
	}

}
