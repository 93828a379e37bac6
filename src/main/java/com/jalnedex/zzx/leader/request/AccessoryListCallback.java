/*
 * Handles the response of an accessory list request. It parses the JSON into a list and passes it
 * on with the startIndex captured at request time, so the receiver knows where the items belong.
 */
package com.jalnedex.zzx.leader.request;

import android.content.Context;

import com.jalnedex.leader.loader.DefaultCallback;
import com.jalnedex.leader.loader.ListCallback;
import com.jalnedex.leader.loader.LoadCallback;
import com.jalnedex.leader.util.JsonParser;

import java.util.List;

class AccessoryListCallback  extends DefaultCallback {
	final AccessoryLoader loader;
	
	private final ListCallback callback;
	
	private final int startIndex;
	
	AccessoryListCallback(AccessoryLoader loader, Context context, LoadCallback errorSource, ListCallback callback, int startIndex) {
		super(context, errorSource);
		this.loader = loader;
		this.callback = callback;
		this.startIndex = startIndex;
	}
	
	@Override
	public void onSuccess(String jsonResult) {
		// startIndex is kept from construction and is not read from the response.
		List data = JsonParser.parseAccessories(jsonResult);
		if (callback != null) {
			callback.onListLoaded(data, startIndex);
		}
	}
}
