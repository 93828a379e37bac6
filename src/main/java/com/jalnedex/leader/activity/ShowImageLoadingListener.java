/*
 * Drives ShowImageActivity's loading bar from the image loader's events: shown at start, hidden on
 * completion or failure.
 */
package com.jalnedex.leader.activity;

import android.graphics.Bitmap;
import android.view.View;

class ShowImageLoadingListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
    final ShowImageActivity activity;

    ShowImageLoadingListener(ShowImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedBitmap) {
        activity.loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
        activity.loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        // Progress is reset to 0 before the bar appears, so a later load does not start from the
        // previous value.
        activity.loadingBar.setProgress(0);
        activity.loadingBar.setVisibility(View.VISIBLE);
    }
}
