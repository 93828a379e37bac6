package com.jalnedex.leader.activity;

import android.view.View;
import android.widget.ProgressBar;

/**
 * Converts image download progress into a 0 to 100 value on the page's spinner.
 */
class PagerImageProgressListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener {

	final ImageSwipePagerAdapter owner;
	private final ProgressBar progressBar;

	PagerImageProgressListener(ImageSwipePagerAdapter owner,
			ProgressBar progressBar) {
		this.owner = owner;
		this.progressBar = progressBar;
	}

	// loading progress update
	@Override
	public void onProgressUpdate(String imageUri, View view, int current,
			int total) {
		// The float math keeps the fraction; for example 512 of 2048 bytes gives 25.
		progressBar.setProgress(Math.round(100.0f * current / total));
	}

}
