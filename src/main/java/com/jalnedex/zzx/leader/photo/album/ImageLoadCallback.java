package com.jalnedex.zzx.leader.photo.album;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface ImageLoadCallback {

    /**
     * In the shown callers, the first extra param is the thumbnail path.
     */
    void onImageLoaded(ImageView view, Bitmap bitmap, Object... params);
}
