package com.jalnedex.zzx.leader.activity.photo;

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
		galleryActivity.setResult(-1, new Intent().putExtra("send", true));
		galleryActivity.finish();
	}

}
