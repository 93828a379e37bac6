/*
 * Receives a loaded thumbnail and sends a single-chat webpage share using the URL, title and
 * description held in the activity's package-visible fields. The ImageView argument is ignored.
 */
package com.jalnedex.leader.wxapi;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.jalnedex.leader.util.ImageCallback;

class ShareWithDescriptionCallback implements ImageCallback {
    final WXEntryActivity activity;

    ShareWithDescriptionCallback(final WXEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageLoaded(ImageView imageView, Bitmap bitmap) {
        activity.shareWebpageWithDescription(activity.shareUrl, activity.shareTitle,
                activity.shareDescription, bitmap);
    }
}
