/*
 * Resolves an image URL to a bitmap by checking a soft-reference memory cache, then the disk
 * store, and otherwise scheduling a download. load returns at once; when it starts a download it
 * returns null and later delivers the bitmap through the callback, via ImageLoadThread and
 * ImageLoadHandler. The memory cache is keyed by the full URL, the disk store by its last path
 * segment.
 */
package com.jalnedex.leader.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {
	Map memoryCache = null;
	ImageFileStore fileStore; // 默认的文件存储对象。是一个目录。
	private ExecutorService executor = null; // 固定长度的线程池

	/**
	 * 默认构造函数。
	 */
	public ImageLoader(Context context) {
		// Soft references let the system reclaim cached bitmaps under memory pressure, which is
		// why load checks the referent for null.
		memoryCache = Collections.synchronizedMap(new HashMap()); // 下载线程和界面线程都会读写
		fileStore = new ImageFileStore(context);
	}

	/**
	 * 读取图像到图像视图中，如果没有，启动异步线程去下载。
	 * 
	 * <p>
	 * 读取的顺序。先从软引用中取。再从磁盘中取。如果还没有，就异步去下载。
	 * 
	 * @param imageView
	 *            - 加载到.
	 * @param imageLongUrl
	 *            - 图像地址
	 * @param imageCallback
	 * @return Bitmap - 如果返回null，会发出异步下载图像的请求。
	 */

	public Bitmap load(ImageView imageView, String imageLongUrl, ImageCallback imageCallback) {
		Bitmap bitmap = null;
		String imageUrl;
		String fileName;
		String fileNameStore;

		if (imageLongUrl.contains("?")) { // eliminate variable param
			imageUrl = imageLongUrl.substring(0, imageLongUrl.lastIndexOf("?"));
		}
		else {
			imageUrl = imageLongUrl;
		}

		// extract path part with name
		fileName = imageLongUrl.substring(imageUrl.lastIndexOf("/") + 1, imageUrl.length());
		fileNameStore = fileStore.getImageDir() + "/" + fileName;

		// 首先尝试从内存中取
		if (memoryCache.containsKey(imageLongUrl)) {
			@SuppressWarnings("unchecked")
			SoftReference s = (SoftReference) memoryCache.get(imageLongUrl);

			bitmap = (Bitmap) s.get();
			if (bitmap != null) {
				return bitmap;
			}
		}

		// 尝试从磁盘中取。
		if (fileStore.fileExists(fileName)) {
			bitmap = BitmapFactory.decodeFile(fileNameStore);

			memoryCache.put(imageLongUrl, new SoftReference(bitmap));
		}
		// 如果还没有，就去异步线程中下载。并传入回调函数.
		if (bitmap == null && imageLongUrl != null && !imageLongUrl.equals("")) {
			if (executor == null) {
				// The five-thread pool is created on the first download and caps concurrent
				// downloads per loader.
				executor = Executors.newFixedThreadPool(5);
			}
			ImageLoadHandler imageLoadHandler = new ImageLoadHandler(this, imageCallback, imageView);

			ImageLoadThread thread = new ImageLoadThread(this, imageLongUrl, fileName, imageLoadHandler);

			executor.execute(thread);
		}
		return bitmap;
	}
}
