/*
 * Downloads one image on a pool thread, decodes it at reduced size, stores it in the loader's
 * memory cache and on disk, then posts it to the handler. It reads the loader's memoryCache and
 * fileStore fields directly.
 */
package com.jalnedex.leader.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.jalnedex.zzx.leader.net.NetHelper;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;

/**
 * 这是一个异步线程。下载图像之后给界面UI线程发送消息，由界面线程指定加载到ImageView。
 * 
 * 
 */
class ImageLoadThread extends Thread {
	private final String imageUrl;
	private final Handler handler;
	final ImageLoader loader;

	private final String fileName;

	/**
	 * 构造器。
	 * 
	 * @param loader
	 * @param imageUrl
	 * @param fileName
	 * @param handler
	 */
	ImageLoadThread(ImageLoader loader, String imageUrl, String fileName, Handler handler) {
		this.loader = loader;
		this.imageUrl = imageUrl;
		this.fileName = fileName;
		this.handler = handler;
	}

	/**
	 * 子线程中执行.执行之后发消息给界面线程。handler在界面线程中被设定。
	 */
	@Override
	public void run() {
		Log.d("LoadImg", "************************imageUrl is " + imageUrl);
		InputStream is = NetHelper.getInstance().getInputStream(imageUrl);

		BitmapFactory.Options options = new BitmapFactory.Options();
		// A sample size of 2 halves each dimension, so an 800x600 image decodes to 400x300, and
		// that reduced bitmap is what gets saved to disk.
		options.inSampleSize = 2;

		Bitmap bitmap = BitmapFactory.decodeStream(is, null, options);
		if (is != null) {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// When decoding fails no message is sent, so the callback is never invoked for this URL.
		if (bitmap != null) {
			// keep a reference in memory
			loader.memoryCache.put(imageUrl, new SoftReference(bitmap));
			loader.fileStore.saveBitmap(fileName, bitmap);

			Message msg = handler.obtainMessage();
			msg.what = 111;
			msg.obj = bitmap;
			handler.sendMessage(msg);
		}
	}
}
