package com.jalnedex.zzx.leader.request;

import android.content.Context;

import com.jalnedex.leader.loader.CachingDataSource;
import com.jalnedex.leader.loader.DataSource;

import java.util.Map;

public class JobSearchCache extends CachingDataSource {
	private static final String TAG = JobSearchCache.class.getSimpleName();

	protected JobSearchCache() {
	}

	public JobSearchCache(Context context, DataSource remoteSource,
			boolean useCache, String cachePrefix) {
		super(context, remoteSource, useCache, cachePrefix);
	}

	/**
	 * The key is cachePrefix + "_" + jobtype + "_" + city, e.g. "P_3_北京", so each city keeps its
	 * own results. A missing jobtype or city appends "null".
	 */
	@Override
	protected String baseKey(Map params) {
		String jobtype = "", city = "";
		if (params != null) {
			jobtype = (String) params.get("jobtype");
			city = (String) params.get("city");
		}
		StringBuilder builder = new StringBuilder();
		return builder.append(cacheNamePrefix).append("_").append(jobtype)
				.append("_").append(city).toString();
	}
}
