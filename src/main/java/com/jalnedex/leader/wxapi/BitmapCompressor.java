/*
 * Encodes a bitmap into a byte array no larger than a given number of kilobytes, for use as a
 * share thumbnail.
 */
package com.jalnedex.leader.wxapi;

import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Matrix;

import java.io.ByteArrayOutputStream;

public class BitmapCompressor {
	public static byte[] compress(Bitmap bitmap, boolean recycle, int limitation) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(CompressFormat.PNG, 85, baos);
		// The scale factor per pass is the square root of target size over PNG size, since byte
		// count roughly tracks area. For example, 32 KB against a 128 KB PNG gives 0.5; it is
		// capped at 0.8 so each pass shrinks.
		float ratio = (float) Math.sqrt((float) (limitation * 1024)
				/ baos.toByteArray().length);
		if (ratio > 0.8f) {
			ratio = 0.8f;
		}
		Matrix matrix = new Matrix();
		Bitmap inputBitmap = bitmap;
		// Shrink and re-encode until the data fits into limitation kilobytes
		while (baos.toByteArray().length > limitation * 1024) {
			// setScale replaces the previous scale, so each pass shrinks the last result by the
			// same ratio. Passes after the first encode as JPEG, not PNG.
			matrix.setScale(ratio, ratio);
			inputBitmap = Bitmap.createBitmap(inputBitmap, 0, 0,
					inputBitmap.getWidth(), inputBitmap.getHeight(), matrix,
					true);
			baos.reset();
			inputBitmap.compress(CompressFormat.JPEG, 85, baos);
		}
		byte[] result = baos.toByteArray();
		if (recycle) {
			inputBitmap.recycle();
		}
		try {
			baos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
