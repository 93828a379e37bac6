/*
 * Turns image download progress into a 0 to 100 value on ShowImageActivity's loading bar.
 */
package com.jalnedex.leader.activity;

import android.view.View;

class ShowImageProgressListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener {
    final ShowImageActivity activity;

    ShowImageProgressListener(ShowImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressUpdate(String imageUri, View view, int current, int total) {
        // Float arithmetic keeps the fraction until rounding: 512 of 2048 gives 25, and 1 of 3
        // gives 33.
        activity.loadingBar.setProgress(Math.round((100F * current) / total));
    }
}
