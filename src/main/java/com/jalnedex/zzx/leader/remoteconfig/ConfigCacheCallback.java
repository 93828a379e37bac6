/*
 * Does for the shared configuration file what CacheWriteCallback does for single files. It hands
 * the server response to the wrapped StringCallback, usually a ListAdapter or OptionMapAdapter,
 * and then writes any non-empty response under CONFIG_FILE. Later list and option map loads can
 * then read that file from the cache while isCacheUpToDate accepts it.
 */
package com.jalnedex.zzx.leader.remoteconfig;

import android.util.Log;

import com.jalnedex.leader.util.CommonUtil;
import com.jalnedex.leader.util.SdCardUtil;

class ConfigCacheCallback extends StringCallback {
	private final StringCallback callback;
	private final String version;
	
	final RemoteConfigLoader owner;
	
	ConfigCacheCallback(RemoteConfigLoader owner, StringCallback callback, String version) {
		this.owner = owner;
		this.callback = callback;
		this.version = version;
	}

	@Override
	public void onContentLoaded(String content) {
		if (callback != null) {
			callback.onContentLoaded(content);
		}
		
		if (!CommonUtil.isEmpty(content)) {
			Log.d(RemoteConfigLoader.LOG_TAG, RemoteConfigLoader.CONFIG_FILE
					+ " loaded from the server and will be written to local cache. ");
			SdCardUtil.writeTextFile(RemoteConfigLoader.cacheDirectory(version), RemoteConfigLoader.CONFIG_FILE,
					RemoteConfigLoader.encryptWithVersion(version, content));
		}
	}
}
