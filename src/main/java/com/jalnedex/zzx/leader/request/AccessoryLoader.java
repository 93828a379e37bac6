/*
 * Fetches accessory data over HTTP. getObject asks for the details of one group in a given
 * category and work type, and getList asks for all accessories of a leader. Both fill placeholders
 * in a fixed URL, send no body parameters, and hand the raw response to a matching callback that
 * parses it.
 */
package com.jalnedex.zzx.leader.request;

import android.content.Context;
import android.net.Uri;

import com.jalnedex.leader.loader.ListCallback;
import com.jalnedex.leader.loader.ObjectCallback;
import com.jalnedex.leader.loader.RemoteDataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;

public class AccessoryLoader extends RemoteDataSource {
	private Context context;
	
	public AccessoryLoader(Context context) {
		this.context = context;
	}

	@Override
	public void getObject(String id, Map params, ObjectCallback callback) {
		
		String catName = null, workType = null;
        if (params != null) {
        	catName = (String)params.get("catName");
        	workType = (String)params.get("workType");
        }
        // Both values are required; a missing map or key throws before any request is sent.
        if (catName == null || workType == null) {
            throw new IllegalArgumentException("catName or workType workType not specified.");
        }
        String url = "http://api.service.example/accessory_public/getAccDetailByGroupIdAndCat?groupId={GROUPID}&cat={CAT}&workType={WORKTYPE}";
        // The category and work type are URL-encoded; the group id goes in as given.
        url = url.replace("{GROUPID}", id);
        url = url.replace("{CAT}", Uri.encode(catName));
        url = url.replace("{WORKTYPE}", Uri.encode(workType));
		List<NameValuePair> entityParams = new ArrayList<NameValuePair>();
		// The caller's callback serves both as error source and as result receiver.
		sendRequest(url, entityParams, new AccessoryDetailCallback(this, context, callback, callback));
	}

	@Override
	public void getList(Map params, int startIndex, int pageSize, ListCallback callback) {
		String leadId = null;
        if (params != null) {
            leadId = (String)params.get("leadId");
        }
        if (leadId == null) {
            throw new IllegalArgumentException("leadId not specified.");
        }
        
        String url = "http://api.service.example/leader/getAccList?id={LEADID}&withSys=1";
        // The leader id goes into the query unencoded. startIndex is not sent and only travels to
        // the callback.
        url = url.replace("{LEADID}", leadId);
        
		List<NameValuePair> entityParams = new ArrayList<NameValuePair>();
		sendRequest(url, entityParams, new AccessoryListCallback(this, context, callback, callback, startIndex));
	}
}
