/*
 * Delivers a downloaded bitmap to its callback on the thread whose Looper the handler was created
 * on, reacting only to messages whose what is 111, the code ImageLoadThread sends.
 */
package com.jalnedex.leader.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

class ImageLoadHandler extends Handler {
	private final ImageCallback callback;
	private final ImageView view;
	final ImageLoader loader;

	ImageLoadHandler(ImageLoader loader, ImageCallback callback, ImageView view) {
		this.loader = loader;
		this.callback = callback;
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 111 && callback != null) {
			Bitmap bitmap = (Bitmap) msg.obj;
			// 以下任务在主线程中执行
			callback.onImageLoaded(view, bitmap);
		}
		super.handleMessage(msg);
	}
}
