package com.jalnedex.leader;

import android.graphics.Bitmap;

import com.bilin.zzx.lead.R;

public class DisplayOptions {
	
	private static final String TAG = DisplayOptions.class.getSimpleName();
	
	private static DisplayOptions instance = null;
	
	private com.c.a.b.d_2 displayOptions = null;
	private com.c.a.b.d_2 noDiskCacheOptions = null;
	private com.c.a.b.d_2 emptyImageOptions = null;
	
	/**
	 * The three option sets differ only in placeholder drawable and the first two boolean flags;
	 * noDiskCacheOptions changes just the second flag from displayOptions.
	 */
	private DisplayOptions(){
		displayOptions = new com.c.a.b.f_2()
		.a(R.drawable.before_loading)
		.b(R.drawable.before_loading)
		.c(R.drawable.before_loading)
		.a(false)
		.b(true)
		.c(true)
		.a(Bitmap.Config.RGB_565)
		.a();
		
		
		noDiskCacheOptions = new com.c.a.b.f_2()
		.a(R.drawable.before_loading)
		.b(R.drawable.before_loading)
		.c(R.drawable.before_loading)
		.a(false)
		.b(false)
		.c(true)
		.a(Bitmap.Config.RGB_565)
		.a();
		
		emptyImageOptions = new com.c.a.b.f_2()
		.a(R.drawable.plugin_camera_no_pictures)
		.b(R.drawable.plugin_camera_no_pictures)
		.c(R.drawable.plugin_camera_no_pictures)
		.a(true)
		.b(false)
		.c(true)
		.a(Bitmap.Config.RGB_565)
		.a();
	}
	
	/**
	 * Synchronized so concurrent first calls still build only one instance.
	 */
	synchronized static public DisplayOptions getInstance(){
		if(instance == null){
			instance = new DisplayOptions();
		}
		return instance;
	}
	
	public com.c.a.b.d_2 getDisplayOptions(){
		return displayOptions;
	}
	
	public com.c.a.b.d_2 getNoDiskCacheOptions(){
		return noDiskCacheOptions;
	}

}
