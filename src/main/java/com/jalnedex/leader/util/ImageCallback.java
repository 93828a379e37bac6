/*
 * Receives a bitmap fetched by ImageLoader together with the view it targets.
 */
package com.jalnedex.leader.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * 异步加载图像的回调函数。
 * 
 * @see ImageLoader
 * 
 */
public interface ImageCallback {

	public void onImageLoaded(ImageView imageView, Bitmap bitmap);
}
