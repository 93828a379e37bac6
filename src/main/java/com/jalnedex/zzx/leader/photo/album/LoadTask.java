/*
 * Decodes one image off the main thread for the cache, stores it under the cache key and posts a
 * DisplayTask back through the cache's handler. Though a Thread, it is handed to ThreadPool as a
 * Runnable, so run executes on a pool thread.
 */
package com.jalnedex.zzx.leader.photo.album;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

class LoadTask extends Thread {

    final BitmapCache cache;
    private final boolean fromFile;
    private final String filePath;
    private final String thumbPath;
    private final String key;
    private final ImageLoadCallback callback;
    private final ImageView view;
    /**
     * Package-visible so DisplayTask can read the result after posting.
     */
    Bitmap bitmap;

    LoadTask(BitmapCache cache, boolean fromFile, String filePath, String thumbPath, String key, ImageLoadCallback callback, ImageView view) {

        this.cache = cache;
        this.fromFile = fromFile;
        this.filePath = filePath;
        this.thumbPath = thumbPath;
        this.key = key;
        this.callback = callback;
        this.view = view;
    }

    public void run() {

        try {
            if (this.fromFile) {
                bitmap = BitmapFactory.decodeFile(filePath);
                if (bitmap == null) {
                    bitmap = cache.decodeSampled(this.thumbPath);
                }
            } else {
                bitmap = cache.decodeSampled(this.thumbPath);
            }
            if (bitmap == null) {
                bitmap = ResourceUtil.getDrawable("icon_addpic_unfocused");
            }
            Log.e(cache.tag, "-------thumb------" + bitmap);

            cache.put(key, bitmap);
        } catch (Throwable ex) {
        }


        // A throw during decoding, such as a missing thumbnail file, skips the drawable fallback
        // and put, leaving bitmap null so nothing is posted.
        if (callback != null && bitmap != null) {

            cache.handler.post(new DisplayTask(this, this.callback, this.view, this.thumbPath));

        }
    }
}
