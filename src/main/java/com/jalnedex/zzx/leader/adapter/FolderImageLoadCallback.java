/*
 * Puts a loaded bitmap into its ImageView only when the load's URL still matches the URL tagged on
 * that view.
 */
package com.jalnedex.zzx.leader.adapter;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import com.jalnedex.zzx.leader.photo.album.ImageLoadCallback;

class FolderImageLoadCallback implements ImageLoadCallback  {
	final FolderAdapter owner;
	FolderImageLoadCallback(FolderAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onImageLoaded(ImageView iv, Bitmap bmp, Object... params) {
		if(iv == null || bmp == null) {
			Log.e(owner.TAG, "callback, bmp null");
			return ;
		}
		
		String url = (String)params[0];
		String taggedUrl = (String)iv.getTag();
		// A reused row may have been tagged with a newer URL since the load began; a mismatch
		// drops the bitmap so no stale image appears. params must hold the URL first.
		if(url == null || !url.equals(taggedUrl)) {
			Log.e(owner.TAG, "callback, bmp not match");
			return;
		}
		
		iv.setImageBitmap(bmp);
	}
}
