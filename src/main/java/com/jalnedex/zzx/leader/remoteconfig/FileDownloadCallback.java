/*
 * Bridges the request helper's DefaultCallback to a ContentCallback for requests made by
 * requestFile. A successful body is passed on unchanged and a service error becomes null. onFinish
 * hides the owning loader's loading view, which requestFile showed before sending.
 */
package com.jalnedex.zzx.leader.remoteconfig;

import android.content.Context;
import android.view.View;

import com.jalnedex.leader.loader.DefaultCallback;

class FileDownloadCallback extends DefaultCallback {
	private final ContentCallback callback;
	final RemoteConfigLoader owner;

	FileDownloadCallback(RemoteConfigLoader owner, Context context, ContentCallback callback) {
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
		if (callback != null) {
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
