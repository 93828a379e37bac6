/*
 * Applies an asynchronously loaded bitmap to its ImageView only when the URL passed as args[0]
 * still equals the view's tag, and logs under the adapter's TAG otherwise.
 */
package com.jalnedex.zzx.leader.adapter;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import com.jalnedex.zzx.leader.photo.album.ImageLoadCallback;

class ToggleImageLoadCallback implements ImageLoadCallback {

	final ToggleAdapter owner;
	
	ToggleImageLoadCallback(ToggleAdapter owner){
		this.owner = owner;
	}

	@Override
	public void onImageLoaded(ImageView imageView, Bitmap loadedImage, Object... args) {
		if (imageView != null && loadedImage != null) {
			String url = (String)args[0];
			// A recycled view rebound to another URL has a different tag, so a bitmap that arrives
			// late is dropped.
			boolean matched = url != null && url.equals((String)imageView.getTag());
			if(!matched){
				Log.e(owner.TAG, "callback, bmp not match");
			}
			else{
				imageView.setImageBitmap(loadedImage);
			}
		}
		else{
			Log.e(owner.TAG, "callback, bmp null");
		}
	}

}
