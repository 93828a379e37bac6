/*
 * Stores strings in named SharedPreferences files and records each file name as a key with value
 * "1" in the registry file "OBJECT_CACHE_LIST". putCachedString writes a value and then registers
 * its cache name, so clearAllCaches can later find and empty every cache written that way. A cache
 * filled without putCachedString is only cleared in bulk after markCached has been called for it.
 */
package com.jalnedex.leader.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

public class CacheStore {

	public static String getCachedString(Context ctx, String cacheName,
			String key) {
		SharedPreferences settings = ctx.getSharedPreferences(cacheName,
				Context.MODE_PRIVATE);
		// Returns "" when the key is absent, so callers cannot tell a missing entry from a stored
		// empty string.
		return settings.getString(key, "");
	}

	public static void clearAllCaches(Context ctx) {
		SharedPreferences allCacheNames = ctx.getSharedPreferences(
				"OBJECT_CACHE_LIST", Context.MODE_PRIVATE);
		Map<String, ?> data = allCacheNames.getAll();
		if (data != null) {
			Set<String> cacheNames = data.keySet();
			// Only the named caches are emptied; the registry keeps its entries, so names stay
			// registered after clearing.
			for (String oneCacheName : cacheNames) {
				clearCache(ctx, oneCacheName);
			}
		}
	}

	public static void clearCache(Context ctx, String oneCacheName) {
		SharedPreferences cachedList = ctx.getSharedPreferences(oneCacheName,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = cachedList.edit();
		editor.clear();
		editor.commit();
	}

	/**
	 * 
	 * @param ctx
	 * @param cacheName
	 *            - a cache contains caches of one cache list.
	 * @param cacheKey
	 *            - a cache is a String object
	 * @param cacheContent
	 */
	public static void putCachedString(Context ctx, String cacheName,
			String cacheKey, String cacheContent) {
		SharedPreferences settings = ctx.getSharedPreferences(cacheName,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(cacheKey, cacheContent);
		editor.commit();

		// also set it to cached_list
		ensureCached(ctx, cacheName);
	}

	private static void ensureCached(Context ctx, String cacheName) {
		String isCached = getCachedString(ctx, "OBJECT_CACHE_LIST",
				cacheName);
		if ("1".equals(isCached)) {
			// Already cached.
		} else {
			markCached(ctx, cacheName);
		}

	}

	public static void markCached(Context ctx, String cacheName) {
		SharedPreferences cachedList = ctx.getSharedPreferences(
				"OBJECT_CACHE_LIST", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = cachedList.edit();
		editor.putString(cacheName, "1");
		editor.commit();
	}
}
