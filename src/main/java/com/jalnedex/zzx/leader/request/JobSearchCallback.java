/*
 * Handles a job search response. The JSON success flag is checked first, then the body is parsed
 * into a list and delivered with the request's startIndex.
 */
package com.jalnedex.zzx.leader.request;

import android.content.Context;

import com.jalnedex.leader.loader.DefaultCallback;
import com.jalnedex.leader.loader.ListCallback;
import com.jalnedex.leader.loader.LoadCallback;
import com.jalnedex.leader.util.JsonParser;

import java.util.List;

class JobSearchCallback extends DefaultCallback {
	final JobSearchLoader loader;

	private final ListCallback callback;

	private final int startIndex;

	JobSearchCallback(JobSearchLoader loader, Context context,
			LoadCallback errorSource, ListCallback callback, int startIndex) {
		super(context, errorSource);
		this.loader = loader;
		this.callback = callback;
		this.startIndex = startIndex;
	}

	@Override
	public void onSuccess(String jsonResult) {
		// A failed flag reports onServiceError with an empty code and returns without calling
		// onListLoaded.
		if (!JsonParser.isSuccess(jsonResult)) {
			if (callback != null) {
				callback.onServiceError("", "server returns error");
			}
			return;
		}
		List data = JsonParser.parseJobSearchList(jsonResult);
		if (callback != null) {
			callback.onListLoaded(data, startIndex);
		}
	}
}
