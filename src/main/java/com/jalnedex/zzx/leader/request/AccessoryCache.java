/*
 * Gives each accessory detail its own cache key built from the entity id, category and work type,
 * so one id fetched with different parameters is cached separately.
 */
package com.jalnedex.zzx.leader.request;

import android.content.Context;

import com.jalnedex.leader.loader.CachingDataSource;
import com.jalnedex.leader.loader.DataSource;

import java.util.Map;

public class AccessoryCache extends CachingDataSource {
	private static final String TAG = AccessoryCache.class.getSimpleName();
	
	protected AccessoryCache() {
	}

	public AccessoryCache(Context context, DataSource remoteSource,
			boolean useCache, String cachePrefix) {
		super(context, remoteSource, useCache, cachePrefix);
	}

	@Override
	protected String objectKey(String entityId, Map params) {
		 // Example: id "42", catName "A", workType "B" gives objectPrefix() + "42_A_B". A null
		 // params map gives prefix + "42__". A key missing from the map appends "null".
		 String catName = "", workType = "";
	        if (params != null) {
	            catName = (String)params.get("catName");
	            workType = (String)params.get("workType");
	        }
	        StringBuilder builder = new StringBuilder();
	        return builder.append(objectPrefix()).append(entityId).append("_").append(catName).append("_").append(workType).toString();
	}
}
