/*
 * Parses the configuration JSON with JsonParser.parseCheckOptionMap, using the type given to
 * loadOptionMap as key, and hands the resulting map to the OptionMapCallback. The content comes
 * either from the decrypted cache or from the server through ConfigCacheCallback.
 */
package com.jalnedex.zzx.leader.remoteconfig;

import com.jalnedex.leader.util.JsonParser;

/**
 * 原始的内容是一个string，将这个string转化为CheckOptionMap类型。
 */
class OptionMapAdapter extends StringCallback{
	private final OptionMapCallback callback;
	private final String key;
	
	final RemoteConfigLoader owner;
	
	OptionMapAdapter(RemoteConfigLoader owner, OptionMapCallback callback, String key){
		this.owner = owner;
		this.callback = callback;
		this.key = key;
	}

	@Override
	public void onContentLoaded(String result) {
		if (callback != null){
			callback.onOptionMapLoaded(JsonParser.parseCheckOptionMap(result, key));
		}
	}
}
