/*
 * Builds three image display presets once, on the first synchronized getInstance call, and returns
 * the same object on every later call. All three decode to RGB_565 (2 bytes per pixel) and honor
 * EXIF orientation; they differ in placeholder image and caching.
 */
package com.jalnedex.leader;

import android.graphics.Bitmap;

import com.bilin.zzx.lead.R;

public class DisplayOptions {
	
	private static final String TAG = DisplayOptions.class.getSimpleName();
	
	private static DisplayOptions instance = null;
	
	private com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions = null;
	private com.nostra13.universalimageloader.core.DisplayImageOptions noDiskCacheOptions = null;
	private com.nostra13.universalimageloader.core.DisplayImageOptions emptyImageOptions = null;
	
	private DisplayOptions(){
		// Default preset: one placeholder for loading, empty URI and failure; cached on disk but
		// not in memory.
		displayOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.before_loading)
		.showImageForEmptyUri(R.drawable.before_loading)
		.showImageOnFail(R.drawable.before_loading)
		.cacheInMemory(false)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
		
		
		// Same as the default but cached nowhere, so each display loads the image again from its
		// source.
		noDiskCacheOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.before_loading)
		.showImageForEmptyUri(R.drawable.before_loading)
		.showImageOnFail(R.drawable.before_loading)
		.cacheInMemory(false)
		.cacheOnDisk(false)
		.considerExifParams(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
		
		// Uses a different placeholder for all three cases and caches in memory only.
		emptyImageOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.plugin_camera_no_pictures)
		.showImageForEmptyUri(R.drawable.plugin_camera_no_pictures)
		.showImageOnFail(R.drawable.plugin_camera_no_pictures)
		.cacheInMemory(true)
		.cacheOnDisk(false)
		.considerExifParams(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
	}
	
	synchronized static public DisplayOptions getInstance(){
		if(instance == null){
			instance = new DisplayOptions();
		}
		return instance;
	}
	
	public com.nostra13.universalimageloader.core.DisplayImageOptions getDisplayOptions(){
		return displayOptions;
	}
	
	public com.nostra13.universalimageloader.core.DisplayImageOptions getNoDiskCacheOptions(){
		return noDiskCacheOptions;
	}

}
