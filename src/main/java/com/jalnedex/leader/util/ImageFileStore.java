/*
 * Saves bitmaps as JPEG files in the app's external files directory and checks whether a named
 * file exists there; ImageLoader uses it as its disk cache.
 */
package com.jalnedex.leader.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片的保存和读取。
 * 
 * 
 */
public class ImageFileStore {
	private Context context = null;

	/**
	 * 构造函数。
	 * 
	 * @param context
	 */
	public ImageFileStore(Context context) {
		this.context = context;
	}

	public String getImageDir() {
		String dir;

		// getExternalFilesDir may return null when external storage is unavailable, and this
		// method passes that on as a null path.
		File imgDir = context.getExternalFilesDir(null);
		if (imgDir != null) {
			dir = imgDir.getAbsolutePath();
		} else {
			dir = null;
		}

		return dir;
	}

	public void saveBitmap(String outfile, Bitmap mBitmap) {
		// Only the MEDIA_UNMOUNTED state skips saving; other states still attempt the write, and
		// failures are logged rather than thrown.
		if (mBitmap == null || Environment.getExternalStorageState().equals(Environment.MEDIA_UNMOUNTED)) {
			return;
		}
		String fName = getImageDir() + "/" + outfile;

		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(fName);
			mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fos != null)
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}

	}

	public boolean fileExists(String filename) {
		File dir = context.getExternalFilesDir(null);
		return new File(dir, filename).exists();
	}
}
