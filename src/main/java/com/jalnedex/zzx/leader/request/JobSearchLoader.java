/*
 * Runs a paged job search for one city and job type. The filters and paging values go in the
 * request body, not the URL, and JobSearchCallback parses the result. JobSearchCache builds its
 * key from the same city and jobtype keys.
 */
package com.jalnedex.zzx.leader.request;

import android.content.Context;
import android.util.Log;

import com.jalnedex.leader.loader.ListCallback;
import com.jalnedex.leader.loader.ObjectCallback;
import com.jalnedex.leader.loader.RemoteDataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class JobSearchLoader extends RemoteDataSource {
	private static final String TAG = JobSearchLoader.class.getSimpleName();
	private Context context;

	public JobSearchLoader(Context context) {
		this.context = context;
	}

	@Override
	public void getObject(String id, Map params, ObjectCallback callback) {
	}

	@Override
	public void getList(Map params, int startIndex, int pageSize,
			ListCallback callback) {
		String city = null, jobType = null;
		if (params != null) {
			city = (String) params.get("city");
			jobType = (String) params.get("jobtype");
		}
		// Both filters are required; a missing map or key throws before the request is sent.
		if (city == null || jobType == null) {
			throw new IllegalArgumentException(
					"city or jobtype not specified.");
		}

		String url = "http://api.service.example/recruit/getJobSearchList";
		Log.d(TAG, "getList url = " + url);

		List<NameValuePair> entityParams = new ArrayList<NameValuePair>();
		// Paging values go to the server as given: startIndex 20 with pageSize 10 sends
		// fromIndex=20 and pageSize=10.
		entityParams.add(new BasicNameValuePair("pageSize", String
				.valueOf(pageSize)));

		entityParams.add(new BasicNameValuePair("fromIndex", String
				.valueOf(startIndex)));
		entityParams.add(new BasicNameValuePair("city", city));
		entityParams.add(new BasicNameValuePair("jobtype", jobType));

		sendRequest(url, entityParams, new JobSearchCallback(this, context,
				callback, callback, startIndex));
	}
}
