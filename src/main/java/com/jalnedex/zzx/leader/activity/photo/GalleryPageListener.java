package com.jalnedex.zzx.leader.activity.photo;

import android.support.v4.view.bn;

class GalleryPageListener implements bn{
	final GalleryActivity galleryActivity;
	GalleryPageListener(GalleryActivity galleryActivity) {
		this.galleryActivity = galleryActivity;
	};
	
	/**
	 * Stores the page index in currentIndex, which GalleryDeleteListener uses to choose what to
	 * remove.
	 */
	@Override
	public void a(int index) {
		galleryActivity.currentIndex = index;
	}

	@Override
	public void a(int position, float offset, int offsetPixels) {
	}

	@Override
	public void b(int state) {
	}

}
