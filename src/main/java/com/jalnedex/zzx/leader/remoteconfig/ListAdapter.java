/*
 * Passes the configuration JSON to JsonParser.parseAuditPhaseConfig, with the type given to
 * loadList as key, and hands the result to the ListCallback. A null body from a failed download
 * reaches the parser as it is.
 */
package com.jalnedex.zzx.leader.remoteconfig;

import com.jalnedex.leader.util.JsonParser;

/**
 * 原始的内容是一个string，将这个string转化为List
 */
class ListAdapter extends StringCallback {
	private final ListCallback callback;
	private final String key;

	final RemoteConfigLoader owner;
	
	ListAdapter(RemoteConfigLoader owner, ListCallback callback, String key) {
		this.owner = owner;
		this.callback = callback;
		this.key = key;
	}

	@Override
	public void onContentLoaded(String result) {
		if (callback != null) {
			callback.onListLoaded(JsonParser.parseAuditPhaseConfig(result, key));
		}
	}
}
