/*
 * Keeps the viewer's title and caption in step with the page the user lands on; the scroll
 * callbacks do nothing.
 */
package com.jalnedex.leader.activity;

import com.jalnedex.leader.util.CommonUtil;

class ImageSwipePageListener implements android.support.v4.view.ViewPager.OnPageChangeListener {

	final ImageSwipeActivity activity;

	ImageSwipePageListener(ImageSwipeActivity activity) {
		this.activity = activity;
	}

	// scroll state changed
	@Override
	public void onPageScrollStateChanged(int state) {

	}

	// page scrolled
	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {

	}

	// page selected
	@Override
	public void onPageSelected(int position) {
		// The position is zero-based, so page index 2 of 10 images shows "3/10".
		activity.titleView.setText((position + 1) + "/" + activity.imageCount);
		// Captions are optional; when imageNames is null the name view is left as it was, and a
		// null entry is shown as empty text.
		if (activity.imageNames != null) {
			activity.nameView.setText(CommonUtil
					.emptyIfNull((String) activity.imageNames.get(position)));
		}
	}

}
