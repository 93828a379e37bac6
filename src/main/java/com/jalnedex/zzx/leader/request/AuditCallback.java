/*
 * Parses a successful audit response into a ProjCheckInfo and hands it to the caller's
 * ObjectCallback. Errors go through the DefaultCallback base with the given error source.
 */
package com.jalnedex.zzx.leader.request;

import android.content.Context;

import com.jalnedex.zzx.leader.model.ProjCheckInfo;
import com.jalnedex.leader.loader.DefaultCallback;
import com.jalnedex.leader.loader.LoadCallback;
import com.jalnedex.leader.loader.ObjectCallback;
import com.jalnedex.leader.util.JsonParser;

class AuditCallback  extends DefaultCallback {
	final AuditLoader loader;
	 
	private final ObjectCallback callback;
	 
	
	AuditCallback(AuditLoader loader, Context context, LoadCallback errorSource, ObjectCallback callback) {
		super(context, errorSource);
		this.loader = loader;
		this.callback = callback;
	}
	
	@Override
	public void onSuccess(String jsonResult) {
		// Nothing is delivered when callback is null.
		ProjCheckInfo data = JsonParser.parseProjCheck(jsonResult);
		if (callback != null) {
			callback.onObjectLoaded(data);
		}
	}
}
