/*
 * Requests a leader's job posts from a fixed endpoint, sending the leader id and a timestamp as
 * body parameters. JobPostCallback checks and parses the reply.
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

public class JobPostLoader extends RemoteDataSource {
	private Context context;

	public JobPostLoader(Context context) {
		this.context = context;
	}

	@Override
	public void getObject(String id, Map params, ObjectCallback callback) {
	}

	@Override
	public void getList(Map params, int startIndex, int pageSize,
			ListCallback callback) {
		String leaderId = null;
		if (params != null) {
			leaderId = (String) params.get("leaderId");
		}
		// A missing map or leaderId throws IllegalArgumentException before anything is sent.
		if (leaderId == null) {
			throw new IllegalArgumentException("leaderId not specified.");
		}

		String url = "http://api.service.example/recruit/getJobListByLeader";

		List<NameValuePair> entityParams = new ArrayList<NameValuePair>();
		entityParams.add(new BasicNameValuePair("leaderId", leaderId));
		// The current millisecond time makes every request's parameters differ.
		entityParams.add(new BasicNameValuePair("random", String
				.valueOf(System.currentTimeMillis())));
		// startIndex and pageSize are not sent; only startIndex reaches the callback.
		sendRequest(url, entityParams, new JobPostCallback(this, context,
				callback, callback, startIndex));
	}
}
