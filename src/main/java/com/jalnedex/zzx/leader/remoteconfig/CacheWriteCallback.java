/*
 * Passes a file body fetched from the server to the caller's ContentCallback, then stores it in
 * the cache directory for this version. The caller's callback runs first, so it gets the content
 * before the write starts. A null or empty body, which FileDownloadCallback sends on a service
 * error, still reaches the callback but is not written.
 */
package com.jalnedex.zzx.leader.remoteconfig;

import android.util.Log;

import com.jalnedex.leader.util.CommonUtil;
import com.jalnedex.leader.util.SdCardUtil;

class CacheWriteCallback implements ContentCallback {
	private final ContentCallback callback;
	private final String fileName;
	private final String version;
	
	final RemoteConfigLoader owner;
	
	CacheWriteCallback(RemoteConfigLoader owner, ContentCallback callback, String file, String version) {
		this.owner = owner;
		this.callback = callback;
		this.fileName = file;
		this.version = version;
	}

	@Override
	public void onContentLoaded(String content) {
		if (callback != null) {
			callback.onContentLoaded(content);
		}
		
		if (!CommonUtil.isEmpty(content)) {
			Log.d(RemoteConfigLoader.LOG_TAG, fileName
					+ " loaded from the server and will be written to local cache. ");
			SdCardUtil.writeTextFile(RemoteConfigLoader.cacheDirectory(this.version), fileName,
					RemoteConfigLoader.encryptWithVersion(this.version, content));
		}
	}
}
