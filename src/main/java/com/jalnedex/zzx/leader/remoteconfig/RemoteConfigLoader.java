/*
 * Loads versioned configuration and single files, reading an encrypted local cache first and the
 * server second. loadConfig and loadFile decrypt a cached copy and check its version prefix with
 * isCacheUpToDate; if the copy passes, they strip the prefix and call back at once. Otherwise a
 * request is sent, and the response passes through a download callback, then a caching callback
 * that writes it back with encryptWithVersion, and then the caller's callback or adapter. The
 * loading view is shown before each request and hidden in onFinish. Cache paths depend only on the
 * part of the version before the first dot.
 */
package com.jalnedex.zzx.leader.remoteconfig;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.jalnedex.leader.loader.RequestHelper;
import com.jalnedex.leader.util.CipherUtil;
import com.jalnedex.leader.util.CommonUtil;
import com.jalnedex.leader.util.SdCardUtil;

import java.util.ArrayList;

public class RemoteConfigLoader {

	final static String LOG_TAG = RemoteConfigLoader.class.getSimpleName();

	/**
	 * The {VERSION} and {FILE} placeholders are filled by literal String.replace, so the values
	 * are inserted without URL encoding.
	 */
	private static final String URL_GET_FILE = "https://api.config-host.example/audit/get_file/{VERSION}/{FILE}";

	private static final String URL_GET_CONFIG = "https://api.config-host.example/audit/configuration/{VERSION}";
	
	private static final String CACHE_ROOT = "com.jalnedex.zzx.leader/cache";
	
	/**
	 * Separates the version from the content in each cached record; stripVersionPrefix cuts at its
	 * first occurrence.
	 */
	private static final String SEPARATOR = "||||||";
	
	static final String CONFIG_FILE = "configuration.json";
	
	private Context context = null;
	
	/**
	 * May be null, in which case requests run without any visibility changes.
	 */
	View view; //loading view
	
	public RemoteConfigLoader(Context context, View view){
		this.context = context;
		this.view = view;
	}
	
	
	/**
	 * 加载一个list的配置信息。
	 */
	public void loadList(String version, String type, ListCallback callback) {
		// loadList and loadOptionMap read the same configuration file; the type only chooses what
		// the adapter parses out of it.
		loadConfig(true, version, new ListAdapter(this, callback, type));
	}

	/**
	 * 读取一个文件的内容。
	 */
	public void loadFileContent(String version, String file, ContentCallback callback) {
		loadFile(true, version, file, callback);
	}

	/**
	 * 加载一个option map的配置信息。
	 */
	public void loadOptionMap(String version, String type, OptionMapCallback callback){
		loadConfig(true, version, new OptionMapAdapter(this, callback, type));
	}

	/**
	 * On a cache hit the callback runs before this method returns; otherwise ConfigCacheCallback
	 * calls it once the request completes.
	 */
	private void loadConfig(boolean useCache, String version, StringCallback callback) {
		String content = null;
		if (useCache) {
			if (existsInCache(version, CONFIG_FILE)) {
				Log.d(LOG_TAG, CONFIG_FILE + " file exists in local cache. ");
				// If decryption throws, decrypt returns the text as it was read, and that text
				// then goes through the version check.
				content = decrypt(SdCardUtil.readTextFile(cacheDirectory(version), CONFIG_FILE));
			} else {
				Log.d(LOG_TAG, CONFIG_FILE + " file doesn't exist in local cache. ");
			}
		}

		// Empty content, from a missing file or an empty read, skips the version check and goes
		// straight to the server.
		if (!CommonUtil.isEmpty(content) && isCacheUpToDate(version, content)) {
			Log.d(LOG_TAG, " file loaded from the local cache successfully. ");
			if (callback != null){
				callback.onContentLoaded(stripVersionPrefix(content));
			}
		} else {
			Log.d(LOG_TAG, " file doen't not exist or out of date in local cache. start to loaded it from the server. ");
			loadConfigFromServer(version, new ConfigCacheCallback(this, callback, version));
		}
	}
	
	private void loadFile(boolean useCache, String version, String fileName, ContentCallback callback) {
		String content = null;
		if (useCache) {
			if (existsInCache(version, fileName)) {
				Log.d(LOG_TAG, fileName + " file exists in local cache. ");
				content = decrypt(SdCardUtil.readTextFile(cacheDirectory(version), fileName));
			} else {
				Log.d(LOG_TAG, fileName + " file doesn't exist in local cache. ");
			}
		}

		if (!CommonUtil.isEmpty(content) && isCacheUpToDate(version, content)) {
			Log.d(LOG_TAG, " file loaded from the local cache successfully. ");
			if (callback != null){
				callback.onContentLoaded(stripVersionPrefix(content));
			}
		} else {
			Log.d(LOG_TAG, " file doen't not exist or out of date in local cache. start to loaded it from the server. ");
			requestFile(version, fileName, new CacheWriteCallback(this, callback, fileName, version));
		}
	}

	
	/**
	 * Examples: "V2.3" gives "v2", "3" gives "3", and null or empty gives "v1". A dot at index 0
	 * is not cut, so ".5" stays ".5".
	 */
	private static String toCacheVersion(String version) {
		String ver = "v1";
		if (CommonUtil.isEmpty(version)) {
			return ver;
		}
		
		ver = version.toLowerCase();
		int index = ver.indexOf(".");
		
		if (index > 0) {
			ver = ver.substring(0, index);
		}
		
		return ver;
	}

	private void loadConfigFromServer(String version, StringCallback callback){
		// The full version goes into the URL, while the cache path uses toCacheVersion, so "v2.1"
		// and "v2.4" request different URLs but share one cache directory.
		String url = URL_GET_CONFIG.replace("{VERSION}", version);
		ArrayList args = new ArrayList();
		
		if (view != null){
			view.setVisibility(View.VISIBLE);
		}
		
		RequestHelper.sendRequest(url, args, new ConfigDownloadCallback(this, context, callback));
	}

	private void requestFile(String version, String file, ContentCallback callback) {
		String url = URL_GET_FILE.replace("{VERSION}", version)
				.replace("{FILE}", file);
		ArrayList args = new ArrayList();
		
		if (view != null){
			view.setVisibility(View.VISIBLE);
		}

		RequestHelper.sendRequest(url, args, new FileDownloadCallback(this, context, callback));
	}


	private static boolean existsInCache(String version, String fileName) {
		return SdCardUtil.fileExists(cacheDirectory(version), fileName);
	}

	// 版本号格式为 x.y，缓存目录只按 x 区分。
	static String cacheDirectory(String version) {
		return CACHE_ROOT + "/" + toCacheVersion(version);
	}

	// 缓存中记录的版本号不低于服务器版本号时，缓存有效。
	private static boolean isCacheUpToDate(String serverVersion, String cacheContent) {
		if (CommonUtil.isEmpty(serverVersion) || CommonUtil.isEmpty(cacheContent)) {
			return false;
		}
		
		int pos = cacheContent.indexOf(SEPARATOR);
		// Stays false unless both versions carry the v prefix and the comparison passes; a server
		// version such as "2.1" therefore always forces a download.
		boolean succ = false;
		
		// Needs at least two characters before the separator, such as "v2"; a record with no
		// separator gives -1 and is rejected.
		if (pos >= 2) {
			String cacheVersion = cacheContent.substring(0, pos);
			// The cached version must start with a lowercase "v", the server one with either case.
			// The dot-separated parts are compared as numbers, one after the other; a missing part
			// counts as 0. Unparsable parts fall back to 0 for the cache and 99 for the server, so
			// the cache then counts as stale. Example: cached "v2.3" and server "V2.1" give 3 >= 1,
			// so the cache is used; cached "v2.9" and server "v2.10" give 9 < 10, so it is not.
			if (cacheVersion.startsWith("v") && (serverVersion.startsWith("v") || serverVersion.startsWith("V"))) {
				String[] curParts = cacheVersion.substring(1).split("\\.");
				String[] serverParts = serverVersion.substring(1).split("\\.");
				int cmp = 0;
				for (int i = 0; cmp == 0 && i < Math.max(curParts.length, serverParts.length); i++) {
					double curVersionNo = i < curParts.length ? CommonUtil.parseDoubleOr(curParts[i], 0) : 0;
					double serverVersionNo = i < serverParts.length ? CommonUtil.parseDoubleOr(serverParts[i], 99) : 0;

					Log.d(LOG_TAG, "localVerNo = " + curVersionNo + " serverVerNo = " + serverVersionNo);
					cmp = Double.compare(curVersionNo, serverVersionNo);
				}
				// Equal parts keep cmp at 0, which counts as current; for example, cached "v2"
				// against server "v2.0" compares 2 with 2 and then 0 with 0.
				succ = cmp >= 0;
			}
		}
		
		return succ;
	}

	/**
	 * On any exception the stack trace is printed and the input is returned unchanged, so callers
	 * cannot tell decrypted text from raw text.
	 */
	private static String decrypt(String content) {
		try {
			content = CipherUtil.decrypt("CIPHER_KEY_PLACEHOLDER", content);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return content;
	}

	/**
	 * Builds the layout read back by isCacheUpToDate and stripVersionPrefix: version, separator, then
	 * content, all encrypted together. If encryption fails, the prefixed plain text is returned.
	 */
	static String encryptWithVersion(String version, String content) {
		// For example, version "v2.1" and content "{}" give "v2.1||||||{}" before encryption.
		content = version + SEPARATOR + content;

		try {
			content = CipherUtil.encrypt("CIPHER_KEY_PLACEHOLDER", content);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return content;
	}
	
	/**
	 * A separator at index 0 is left in place, and text without a separator is returned whole; a
	 * separator later inside the content survives because only the first one is cut.
	 */
	private static String stripVersionPrefix(String content) {
		int pos = content.indexOf(SEPARATOR);
		if (pos > 0) {
			content = content.substring(pos + SEPARATOR.length());
		}
		
		return content;
	}

	
}
