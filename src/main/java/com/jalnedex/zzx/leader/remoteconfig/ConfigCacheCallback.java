package com.jalnedex.zzx.leader.remoteconfig;

import android.util.Log;

import com.jalnedex.leader.util.CommonUtil;
import com.jalnedex.leader.util.SdCardUtil;

/**
 * Same forward-then-cache order as CacheWriteCallback, but it always writes the configuration
 * file.
 */
class ConfigCacheCallback extends StringCallback {
	private final StringCallback callback;
	/**
	 * Holds the version passed by loadConfig; it picks the cache directory and the stored prefix.
	 */
	private final String key;
	
	final RemoteConfigLoader owner;
	
	ConfigCacheCallback(RemoteConfigLoader owner, StringCallback callback, String key) {
		this.owner = owner;
		this.callback = callback;
		this.key = key;
	}

	@Override
	public void onContentLoaded(String content) {
		if (callback != null) {
			callback.onContentLoaded(content);
		}
		
		// Empty or null results are not cached.
		if (!CommonUtil.isEmpty(content)) {
			Log.d(RemoteConfigLoader.LOG_TAG, RemoteConfigLoader.CONFIG_FILE
					+ " loaded from the server and will be written to local cache. ");
			SdCardUtil.writeTextFile(RemoteConfigLoader.cacheDirectory(key), RemoteConfigLoader.CONFIG_FILE,
					RemoteConfigLoader.encryptWithVersion(key, content));
		}
	}
}
