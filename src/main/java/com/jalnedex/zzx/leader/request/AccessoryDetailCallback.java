/*
 * Handles the response of an accessory detail request. On success the JSON body is parsed into a
 * list of details and handed to the caller's ObjectCallback, while the error source goes to the
 * DefaultCallback base.
 */
package com.jalnedex.zzx.leader.request;

import android.content.Context;

import com.jalnedex.leader.loader.DefaultCallback;
import com.jalnedex.leader.loader.LoadCallback;
import com.jalnedex.leader.loader.ObjectCallback;
import com.jalnedex.leader.util.JsonParser;

import java.util.List;

class AccessoryDetailCallback  extends DefaultCallback {
	final AccessoryLoader loader;
	 
	private final ObjectCallback callback;
	 
	
	AccessoryDetailCallback(AccessoryLoader loader, Context context, LoadCallback errorSource, ObjectCallback callback) {
		super(context, errorSource);
		this.loader = loader;
		this.callback = callback;
	}
	
	@Override
	public void onSuccess(String jsonResult) {
		// A null callback means the parsed list is dropped.
		List data = JsonParser.parseAccessoryDetails(jsonResult);
		if (callback != null) {
			callback.onObjectLoaded(data);
		}
	}
}
