/*
 * Page-change listener that only records the selected page index in GalleryActivity.currentIndex,
 * which the delete handler reads; scroll callbacks are ignored.
 */
package com.jalnedex.zzx.leader.activity.photo;

import android.support.v4.view.ViewPager;

class GalleryPageListener implements ViewPager.OnPageChangeListener{
	final GalleryActivity galleryActivity;
	GalleryPageListener(GalleryActivity galleryActivity) {
		this.galleryActivity = galleryActivity;
	};
	
	@Override
	public void onPageSelected(int index) {
		galleryActivity.currentIndex = index;
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

}
