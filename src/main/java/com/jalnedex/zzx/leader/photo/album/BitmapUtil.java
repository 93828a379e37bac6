/*
 * Decodes an image file scaled down by a power of two so neither side exceeds 1000 pixels, reading
 * bounds first and then pixels from a fresh stream. count and items are shared static fields that
 * decodeFile does not touch.
 */
package com.jalnedex.zzx.leader.photo.album;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class BitmapUtil {
	
	public static int count = 0;
	
	public static ArrayList items = new ArrayList();
	
	public static Bitmap decodeFile(String path) throws IOException{
		
		int inSampleSize = 0;
		BufferedInputStream bis = new BufferedInputStream(new FileInputStream(new File(path)));
		
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(bis, null, opts);
		bis.close();
		
		int width = opts.outWidth;
		int height = opts.outHeight;
		int max_size = 1000;
		
		// smallest power-of-two reduction that fits both sides within max_size
		while (width >> inSampleSize > max_size || height >> inSampleSize > max_size) {
			inSampleSize++;
		}

		bis =  new BufferedInputStream(new FileInputStream(new File(path)));
		// E.g. 4000×3000: shifts 0 and 1 are too large, shift 2 fits, and sample size 4 gives
		// 1000×750.
		opts.inSampleSize = (int) Math.pow(2.0D, inSampleSize);
		opts.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeStream(bis, null, opts);
		bis.close();
		return bitmap;
	}

}
