/*
 * Loads the notices of one leader. The leader id and the fixed category "lead" fill the URL query,
 * a fixed page size goes in the body, and NoticeCallback parses the reply.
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

public class NoticeLoader extends RemoteDataSource {
	private Context context;

	public NoticeLoader(Context context) {
		this.context = context;
	}

	@Override
	public void getObject(String id, Map params, ObjectCallback callback) {
		
	}

	@Override
	public void getList(Map params, int startIndex, int pageSize,
			ListCallback callback) {
		String leadId = null;
		if (params != null) {
			leadId = (String) params.get("leadId");
		}
		// A missing map or leadId throws IllegalArgumentException.
		if (leadId == null) {
			throw new IllegalArgumentException("leadId not specified.");
		}

		String url = "http://api.service.example/notice/index/json?a=1&objId={LEADID}&category={CAT}";
		// For leadId "5" the query becomes a=1&objId=5&category=lead; the id is not encoded.
		url = url.replace("{LEADID}", leadId);

		String category = "lead";

		url = url.replace("{CAT}", category);

		List<NameValuePair> entityParams = new ArrayList<NameValuePair>();
		// The page size is always 10, whatever pageSize the caller passed.
		entityParams.add(new BasicNameValuePair("pageSize", "10"));

		sendRequest(url, entityParams, new NoticeCallback(this, context,
				callback, callback, startIndex));
	}
}
