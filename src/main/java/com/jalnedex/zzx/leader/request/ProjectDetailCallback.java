/*
 * Parses a successful project detail response into a NewProjectDetailInfo and hands it to the
 * caller's ObjectCallback. Error handling is left to the DefaultCallback base.
 */
package com.jalnedex.zzx.leader.request;

import android.content.Context;

import com.jalnedex.zzx.leader.model.NewProjectDetailInfo;
import com.jalnedex.leader.loader.DefaultCallback;
import com.jalnedex.leader.loader.LoadCallback;
import com.jalnedex.leader.loader.ObjectCallback;
import com.jalnedex.leader.util.JsonParser;

class ProjectDetailCallback extends DefaultCallback {
	final ProjectLoader loader;

	private final ObjectCallback callback;

	ProjectDetailCallback(ProjectLoader loader, Context context,
			LoadCallback errorSource, ObjectCallback callback) {
		super(context, errorSource);
		this.loader = loader;
		this.callback = callback;
	}

	@Override
	public void onSuccess(String jsonResult) {

		// The parsed object is passed on as is; a null callback drops it.
		NewProjectDetailInfo data = JsonParser.parseNewProjectDetail(jsonResult);
		if (callback != null) {
			callback.onObjectLoaded(data);
		}
	}
}
