/*
 * Reads, writes and checks text files under the external storage root, resolving each directory
 * relative to it. Every file operation first checks that storage is mounted and that directory and
 * file name are non-empty per CommonUtil.isEmpty, returning false or null otherwise instead of
 * throwing.
 */
package com.jalnedex.leader.util;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class SdCardUtil {

	public static String getSdCardRoot() {
		// Returns null when storage is not mounted; otherwise the root path ends with "/", which
		// resolvePath relies on.
		String path = null;
		if (isSdCardMounted()) {
			path = Environment.getExternalStorageDirectory().getPath()
					+ "/";
		}
		return path;
	}

	private static String resolvePath(String dir) {
		String prefix = SdCardUtil.getSdCardRoot();
		String fullDirName;
		// A single leading slash is dropped, so "/app/logs" and "app/logs" resolve to the same
		// directory under the root.
		if (dir.startsWith("/")) {
			fullDirName = prefix + dir.substring(1);
		} else {
			fullDirName = prefix + dir;
		}
		return fullDirName;
	}

	public static boolean isSdCardMounted() {
		String state = Environment.getExternalStorageState();
		boolean isRw;
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			isRw = true;
		} else {
			isRw = false;
		}

		return isRw;
	}

	public static boolean fileExists(String dir, String fileName) {
		boolean exists = false;
		if ((isSdCardMounted())
				&& (!CommonUtil.isEmpty(dir))
				&& (!CommonUtil.isEmpty(fileName))) {
			String fullDirName = resolvePath(dir);

			File file = new File(fullDirName, fileName);
			exists = file.exists();
		}
		return exists;
	}

	public static boolean writeTextFile(String dir, String fileName,
			String content) {
		boolean isSuccess = false;

		if ((isSdCardMounted())
				&& (!CommonUtil.isEmpty(dir))
				&& (!CommonUtil.isEmpty(fileName))) {
			String fullDirName = resolvePath(dir);

			File fileDir = new File(fullDirName);
			File file = new File(fileDir, fileName);

			Log.d("SDCARD Util", "check existence of file with " + fullDirName
					+ " and name " + fileName);
			// An existing file is deleted before rewriting, and a failed delete returns false;
			// directories are created only when the file is new.
			if (file.exists()) {
				Log.d("SDCARD Util", "file already exist. delete it.");
				if (!file.delete()) {
					return isSuccess;
				}
			} else if (!fileDir.exists()) {
				Log.d("SDCARD Util", "dir does not exist. create it.");
				// The result of mkdirs is not checked; a missing directory shows up as an
				// IOException below and a false return.
				fileDir.mkdirs();
			}

			BufferedWriter bufWriter = null;
			try {
				FileOutputStream fos = new FileOutputStream(file);
				bufWriter = new BufferedWriter(new OutputStreamWriter(fos,
						"UTF-8"));
				bufWriter.write(content);
				isSuccess = true;
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (bufWriter != null)
					try {
						bufWriter.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
			}
		}
		return isSuccess;
	}

	/**
	 * 读取一个文本文件。
	 */
	public static String readTextFile(String dir, String fileName) {
		String result = null;
		if ((isSdCardMounted())
				&& (!CommonUtil.isEmpty(dir))
				&& (!CommonUtil.isEmpty(fileName))) {
			
			String fullDirName = resolvePath(dir);
			File file = new File(fullDirName, fileName);
			StringBuffer text = new StringBuffer();

			BufferedReader bufReader = null;
			try {
				FileInputStream fis = new FileInputStream(file);
				bufReader = new BufferedReader(new InputStreamReader(fis,
						"UTF-8"));

				// Reading in 1024-char chunks keeps line breaks, unlike CommonUtil.readAssetFile;
				// a missing file raises an IOException and the method returns null.
				char[] buf = new char[1024];
				int n;
				while ((n = bufReader.read(buf)) != -1) {
					text.append(buf, 0, n);
				}
				result = text.toString();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (bufReader != null)
					try {
						bufReader.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
			}
		}
		return result;

	}
}
