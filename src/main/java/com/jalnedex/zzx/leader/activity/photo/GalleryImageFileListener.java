/*
 * Back button handler of the gallery: starts ImageFile with the gallery's own intent, extras
 * included, without waiting for a result or finishing the gallery.
 */
package com.jalnedex.zzx.leader.activity.photo;

import android.view.View;

class GalleryImageFileListener implements View.OnClickListener{
	final GalleryActivity galleryActivity;
	GalleryImageFileListener(GalleryActivity galleryActivity) {
		this.galleryActivity = galleryActivity;
	};
	@Override
	public void onClick(View v) {
		galleryActivity.intent.setClass(galleryActivity,ImageFile.class);
		galleryActivity.startActivity(galleryActivity.intent);
		
	}

}
