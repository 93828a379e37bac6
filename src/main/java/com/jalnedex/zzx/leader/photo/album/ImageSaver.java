package com.jalnedex.zzx.leader.photo.album;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import android.graphics.Bitmap;
import android.os.Environment;

import com.jalnedex.leader.util.SdCardUtil;

public class ImageSaver {

	/**
	 * Writes the bitmap as JPEG fileName + ".jpg" to the pictures directory; nothing without a
	 * bitmap or a mounted card.
	 */
	public static void saveBitmap(Bitmap bm, String fileName) {
		if (bm == null || !SdCardUtil.isSdCardMounted()) {
			return;
		}
		File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		dir.mkdirs();
		try {
			FileOutputStream out = new FileOutputStream(new File(dir, fileName + ".jpg"));
			bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.flush();
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
