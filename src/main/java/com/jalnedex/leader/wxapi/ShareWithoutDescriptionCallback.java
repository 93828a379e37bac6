/*
 * Receives a loaded thumbnail and sends a timeline webpage share with the activity's URL and
 * description. The title field and the ImageView argument are not used.
 */
package com.jalnedex.leader.wxapi;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.jalnedex.leader.util.ImageCallback;

class ShareWithoutDescriptionCallback implements ImageCallback {
    final WXEntryActivity activity;

    ShareWithoutDescriptionCallback(final WXEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageLoaded(ImageView imageView, Bitmap bitmap) {
        activity.shareWebpage(activity.shareUrl, activity.shareDescription, bitmap);
    }
}
