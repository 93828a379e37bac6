/*
 * Shows the page spinner while an image loads and hides it when the load fails or completes.
 */
package com.jalnedex.leader.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

class PagerImageLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

	/**
	 * owner is kept but not used by these callbacks.
	 */
	final ImageSwipePagerAdapter owner;
	private final ProgressBar progressBar;

	PagerImageLoadListener(ImageSwipePagerAdapter owner, ProgressBar progressBar) {
		this.owner = owner;
		this.progressBar = progressBar;
	}

	// loading started
	@Override
	public void onLoadingStarted(String imageUri, View view) {
		// The progress is reset first, so a reused spinner does not start at the last page's
		// value.
		progressBar.setProgress(0);
		progressBar.setVisibility(View.VISIBLE);
	}

	// loading failed
	@Override
	public void onLoadingFailed(String imageUri, View view,
			com.nostra13.universalimageloader.core.assist.FailReason failReason) {
		// Failure only hides the spinner; the image view keeps whatever the display options put
		// there.
		progressBar.setVisibility(View.GONE);
	}

	// loading complete
	@Override
	public void onLoadingComplete(String imageUri, View view,
			Bitmap loadedImage) {
		progressBar.setVisibility(View.GONE);
	}
}
