/*
 * Fetches one project's details by id, or a leader's projects with the leader id, page value and
 * sort field placed in the URL path. Each request adds body parameters and goes to a detail or
 * list callback that parses the reply.
 */
package com.jalnedex.zzx.leader.request;

import android.content.Context;

import com.jalnedex.leader.loader.ListCallback;
import com.jalnedex.leader.loader.ObjectCallback;
import com.jalnedex.leader.loader.RemoteDataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ProjectLoader extends RemoteDataSource {

	private Context context;

	public ProjectLoader(Context context) {
		this.context = context;
	}

	@Override
	public void getObject(String id, Map params,
			ObjectCallback callback) {
		String url = "http://api.service.example/project_public/getPrjDetail/{PROJID}";
		// The id is inserted unencoded; a null id makes String.replace throw NullPointerException.
		url = url.replace("{PROJID}", id);

		List<NameValuePair> entityParams = new ArrayList<NameValuePair>();
		// forLead is always 1, and the millisecond timestamp makes each request's parameters
		// differ.
		entityParams.add(new BasicNameValuePair("forLead", "1"));
		entityParams.add(new BasicNameValuePair("random", String.valueOf(System
				.currentTimeMillis())));
		sendRequest(url, entityParams, new ProjectDetailCallback(this, context,
				callback, callback));
	}

	@Override
	public void getList(Map params, int startIndex, int pageSize,
			ListCallback callback) {
		String leadId = null;
		String sortField = null;
		if (params != null) {
			leadId = (String) params.get("leadId");
			sortField = (String) params.get("sortField");
		}
		if (leadId == null || sortField == null) {
			throw new IllegalArgumentException(
					"leadId or sort fields not specified.");
		}

		String url = "http://api.service.example/project/index/{LEADID}/{PAGENO}/{SORT_FIELD}/json";
		url = url.replace("{LEADID}", leadId);
		// startIndex fills the page slot unchanged: leadId "9", startIndex 2 and sortField "time"
		// give .../project/index/9/2/time/json.
		url = url.replace("{PAGENO}", String.valueOf(startIndex));
		url = url.replace("{SORT_FIELD}", sortField);

		List<NameValuePair> entityParams = new ArrayList<NameValuePair>();
		// The page size is fixed at 10, whatever pageSize the caller passed.
		entityParams.add(new BasicNameValuePair("pageSize", "10"));

		sendRequest(url, entityParams, new ProjectListCallback(this, context,
				callback, callback, startIndex));
	}
}
