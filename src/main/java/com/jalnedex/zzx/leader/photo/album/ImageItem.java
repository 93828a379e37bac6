/*
 * Describes one image by id, label and path, with a selection flag and a bitmap decoded lazily.
 */
package com.jalnedex.zzx.leader.photo.album;

import android.graphics.Bitmap;

import java.io.Serializable;

public class ImageItem implements Serializable {

    public String id;
    public String label;
    public String path;
    public boolean selected = false;
    private Bitmap bitmap;

    public String getPath() {
        return path;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        // Any failure, including OutOfMemoryError, is printed and leaves null, so the next call
        // retries the decode.
        if (bitmap == null) {
            try {
                bitmap = BitmapUtil.decodeFile(this.path);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }
}
