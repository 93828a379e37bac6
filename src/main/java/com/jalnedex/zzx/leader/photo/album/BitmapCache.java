/*
 * Keeps decoded bitmaps in memory, keyed by path, in least-recently-used order and bounded to an
 * eighth of the maximum heap. display serves a hit on the calling thread; on a miss it blanks the
 * view and hands a LoadTask to the shared ThreadPool, which decodes, calls put and posts the
 * result back through handler. put adds each bitmap's byte size, then trimToSize evicts and
 * recycles the eldest entries. put and trimToSize hold the instance lock; display reads the map
 * without it.
 */
package com.jalnedex.zzx.leader.photo.album;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.jalnedex.leader.task.ThreadPool;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class BitmapCache extends Activity {

    /**
     * Created with no Looper argument, so it posts to the thread that constructs this cache, which
     * must have a Looper.
     */
    public Handler handler = new Handler();
    public final String tag = getClass().getSimpleName();

    private int maxSize = 50 * 1024 * 1024;
    private int currentSize = 0;
    /**
     * Access order: every get or put moves the entry to the end, so iteration begins with the
     * least recently used.
     */
    private HashMap cache = new LinkedHashMap(0, 0.75f, true);

    public BitmapCache() {
        int size = (int) Runtime.getRuntime().maxMemory();
        this.maxSize = size / 8;
        Log.d(tag, "app max memory is " + size + " cache max memory " + this.maxSize);
    }

    private void trimToSize(int size) {
        while (true) {
            synchronized (this) {
                // With one entry left the loop stops, so a single bitmap larger than the limit
                // stays cached.
                if (currentSize <= size || cache.size() <= 1) {
                    break;
                }
                // the first entry in access order is the least recently used, and is evicted
                Iterator it = cache.entrySet().iterator();
                Map.Entry current = (Map.Entry) it.next();
                if (current == null) {
                    break;
                }

                String currentKey = (String) current.getKey();
                Bitmap currentValue = (Bitmap) current.getValue();

                Log.d(tag, "cache memory exceeds max size. remove " + currentKey);
                Bitmap deleted = (Bitmap) cache.remove(currentKey);
                // Recycling frees the pixels, so any view still holding the evicted bitmap can no
                // longer draw it.
                if (deleted != null && !deleted.isRecycled()) {
                    deleted.recycle();
                }

                currentSize = currentSize - sizeOf(currentKey, currentValue);
            }
        }
    }

    private int sizeOf(String key, Bitmap value) {
        // Bytes held: a 256×256 ARGB_8888 bitmap has 1024 row bytes, giving 262144.
        return value.getRowBytes() * value.getHeight();
    }

    public Bitmap decodeSampled(String filePath) throws IOException {

        int inSampleSize = 0;
        BufferedInputStream bis = new BufferedInputStream(new FileInputStream(new File(filePath)));

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(bis, null, options);
        bis.close();


        int width = options.outWidth;
        int height = options.outHeight;
        int maxSize = 256;


        // Smallest shift putting both sides within 256: 1000×600 stops at shift 2, sample size 4,
        // about 250×150; an unreadable file leaves -1 sizes and sample 1.
        while (width >> inSampleSize > maxSize
                || height >> inSampleSize > maxSize) {
            inSampleSize++;
        }
        // The bounds-only pass consumed the first stream, so a fresh one is opened for the real
        // decode.
        bis = new BufferedInputStream(new FileInputStream(new File(filePath)));
        options.inSampleSize = (int) Math.pow(2.0D, inSampleSize);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeStream(bis, null, options);
        bis.close();
        return bitmap;
    }

    public void display(ImageView view, String localPath, String thumbPath, ImageLoadCallback callback) {

        if (TextUtils.isEmpty(localPath) && TextUtils.isEmpty(thumbPath)) {
            Log.e(tag, "no paths pass in");
            return;
        }

        String cacheKey = null;

        boolean fromFile = true;
        // The local path wins as key; the thumbnail path is used only when no local path is given.
        if (!TextUtils.isEmpty(localPath)) {
            cacheKey = localPath;
            fromFile = true;
        } else if (!TextUtils.isEmpty(thumbPath)) {
            cacheKey = thumbPath;
            fromFile = false;
        } else {
            return;
        }

        if (cache.containsKey(cacheKey)) {
            Bitmap cacheValue = (Bitmap) cache.get(cacheKey);
            if (cacheValue != null) {
                if (callback != null) {
                    // The callback receives thumbPath even when the key is the local path.
                    callback.onImageLoaded(view, cacheValue, thumbPath);
                }
                Log.d(tag, "hit cache");
                return;
            }
        }



        // Blanks the view while the task loads; if the pool discards the task, it stays blank.
        view.setImageBitmap(null);

        LoadTask task = new LoadTask(this, fromFile, localPath, thumbPath, cacheKey, callback, view);
        ThreadPool.execute(task);
    }

    public final void put(String key, Bitmap bitmap) {

        if (TextUtils.isEmpty(key) || bitmap == null) {
            return;
        }
        synchronized (this) {

            // Adding, then subtracting a replaced bitmap's size, keeps currentSize equal to the
            // sum of stored entries; the replaced bitmap is not recycled.
            currentSize = currentSize + sizeOf(key, bitmap);
            Bitmap previous = (Bitmap) cache.put(key, bitmap);
            if (previous != null) {
                currentSize = currentSize - sizeOf(key, previous);
            }
        }

        trimToSize(maxSize);
    }
}
