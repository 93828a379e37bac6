/*
 * Turns a job post list response into a list for the caller, but first checks the server's success
 * flag in the JSON.
 */
package com.jalnedex.zzx.leader.request;

import android.content.Context;

import com.jalnedex.leader.loader.DefaultCallback;
import com.jalnedex.leader.loader.ListCallback;
import com.jalnedex.leader.loader.LoadCallback;
import com.jalnedex.leader.util.JsonParser;

import java.util.List;

class JobPostCallback extends DefaultCallback {
	final JobPostLoader loader;

	private final ListCallback callback;

	private final int startIndex;

	JobPostCallback(JobPostLoader loader, Context context,
			LoadCallback errorSource, ListCallback callback, int startIndex) {
		super(context, errorSource);
		this.loader = loader;
		this.callback = callback;
		this.startIndex = startIndex;
	}

	@Override
	public void onSuccess(String jsonResult) {
		// On a failed flag the caller gets onServiceError with an empty code and no list, and
		// parsing is skipped.
		if (!JsonParser.isSuccess(jsonResult)) {
			if (callback != null) {
				callback.onServiceError("", "server returns error");
			}
			return;
		}
		List data = JsonParser.parseRecruitmentList(jsonResult);
		if (callback != null) {
			// startIndex is echoed back from the request.
			callback.onListLoaded(data, startIndex);
		}
	}
}
