/*
 * Delivers a finished load on the handler's thread, passing the LoadTask's bitmap, read at run
 * time, and the thumbnail path to the callback.
 */
package com.jalnedex.zzx.leader.photo.album;

import android.widget.ImageView;

class DisplayTask implements Runnable {
    final LoadTask task;

    private final ImageLoadCallback callback;
    private final ImageView view;
    private final String path;

    DisplayTask(LoadTask task, ImageLoadCallback callback, ImageView view, String path) {

        this.task = task;
        this.callback = callback;
        this.view = view;
        this.path = path;
    }

    @Override
    public void run() {
        callback.onImageLoaded(view, task.bitmap, this.path);
    }
}
