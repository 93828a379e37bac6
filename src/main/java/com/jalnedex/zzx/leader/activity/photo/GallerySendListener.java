package com.jalnedex.zzx.leader.activity.photo;

import android.view.View;

import com.jalnedex.leader.activity.ProjectDetailActivity;

class GallerySendListener implements View.OnClickListener{
	final GalleryActivity galleryActivity;
	GallerySendListener(GalleryActivity galleryActivity) {
		this.galleryActivity = galleryActivity;
	};
	@Override
	public void onClick(View v) {
		// finish() only schedules the close, so the intent can still be retargeted to
		// ProjectDetailActivity, extras included, and started afterwards.
		galleryActivity.finish();
		galleryActivity.intent.setClass(galleryActivity.context, ProjectDetailActivity.class);
		galleryActivity.startActivity(galleryActivity.intent);
	}

}
