/*
 * Adapts the request helper's DefaultCallback to a StringCallback for the configuration request. A
 * successful body goes to the callback unchanged, and a service error becomes null, so the
 * callback sees no error details. onFinish hides the loading view that loadConfigFromServer made
 * visible.
 */
package com.jalnedex.zzx.leader.remoteconfig;

import android.content.Context;
import android.view.View;

import com.jalnedex.leader.loader.DefaultCallback;

class ConfigDownloadCallback extends DefaultCallback {
	private final StringCallback callback;
	
	final RemoteConfigLoader owner;
	
	ConfigDownloadCallback(RemoteConfigLoader owner, Context context, StringCallback callback){
		super(context);
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onFinish() {
		if (owner.view != null){
			owner.view.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onSuccess(String result) {
		if (callback != null){
			callback.onContentLoaded(result);
		}
	}

	@Override
	public void onServiceError(String error, String statusCode) {
		if (callback != null) {
			callback.onContentLoaded(null);
		}
	}
}
