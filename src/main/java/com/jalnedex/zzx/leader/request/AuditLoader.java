/*
 * Requests the check data for one project by placing its id in the URL path, with no body
 * parameters. AuditCallback parses the reply.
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

public class AuditLoader extends RemoteDataSource {
	private Context context;
	
	public AuditLoader(Context context) {
		this.context = context;
	}

	@Override
	public void getObject(String id, Map params, ObjectCallback callback) {
		String url = "http://api.service.example/audit/get_check_data/{PROJID}";
		// The id is inserted unencoded, so "12" gives .../get_check_data/12. A null id makes
		// String.replace throw NullPointerException.
		url = url.replace("{PROJID}", id);
		List<NameValuePair> entityParams = new ArrayList<NameValuePair>();
		sendRequest(url, entityParams, new AuditCallback(this, context, callback, callback));
	}

	@Override
	public void getList(Map params, int startIndex, int pageSize, ListCallback callback) {
        
	}
}
