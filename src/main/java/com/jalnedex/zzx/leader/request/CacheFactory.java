/*
 * Static factory that pairs each remote loader with a caching wrapper and a fixed cache name
 * prefix, so callers get a DataSource without building either part. Every call creates a new
 * loader and a new cache object. isCacheEnable is passed through as the cache's useCache flag.
 */
package com.jalnedex.zzx.leader.request;

import android.content.Context;

import com.jalnedex.leader.loader.CachingDataSource;
import com.jalnedex.leader.loader.DataSource;

public class CacheFactory {
	public static DataSource createProjectCache(Context context,
			boolean isCacheEnable) {
		ProjectLoader remoteLoader = new ProjectLoader(context);
		return new CachingDataSource(context, remoteLoader, isCacheEnable,
				"PROJECT_CACHE1");
	}

	public static DataSource createAccessoryCache(Context context,
			boolean isCacheEnable) {
		AccessoryLoader remoteLoader = new AccessoryLoader(context);
		// AccessoryCache is used here so the key also holds the category and work type.
		return new AccessoryCache(context, remoteLoader, isCacheEnable,
				"ACCESSORY_CACHE");
	}

	public static DataSource createNoticeCache(Context context,
			boolean isCacheEnable) {
		NoticeLoader remoteLoader = new NoticeLoader(context);
		return new CachingDataSource(context, remoteLoader, isCacheEnable,
				"NOTICE_CACHE");
	}

	public static DataSource createJobSearchCache(Context context,
			boolean isCacheEnable) {
		JobSearchLoader remoteLoader = new JobSearchLoader(context);
		// JobSearchCache keys results by jobtype and city, matching the parameters JobSearchLoader
		// sends.
		return new JobSearchCache(context, remoteLoader, isCacheEnable,
				"JOBSEARCH_CACHE");
	}
	
	public static DataSource createJobPostCache(Context context,
			boolean isCacheEnable) {
		JobPostLoader remoteLoader = new JobPostLoader(context);
		return new CachingDataSource(context, remoteLoader, isCacheEnable,
				"JOBPOST_CACHE");
	}
	
	public static DataSource createAuditCache(Context context,
			boolean isCacheEnable) {
		AuditLoader remoteLoader = new AuditLoader(context);
		return new CachingDataSource(context, remoteLoader, isCacheEnable,
				"AUDIT_CACHE");
	}
}
