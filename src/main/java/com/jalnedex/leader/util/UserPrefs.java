/*
 * Keeps the logged-in user's id and a Base64-serialized LeaderInfo in the private preferences file
 * "UserInfo". saveLeaderInfo and getLeaderInfo round-trip the object through CommonUtil's
 * serialization helpers. logout clears both entries and then every cache registered in CacheStore.
 */
package com.jalnedex.leader.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalnedex.zzx.leader.model.LeaderInfo;

/**
 * 暂时只有登录的用户信息。
 */
public class UserPrefs {

	private static final String TAG = UserPrefs.class.getSimpleName();

	public static String getUserId(Context ctx) {
		SharedPreferences settings = ctx.getSharedPreferences(
				"UserInfo", Context.MODE_PRIVATE);
		// An absent id reads as "", the same value logout stores.
		return settings.getString("userId", "");
	}

	public static void saveLeaderInfo(Context ctx, LeaderInfo leaderInfo) {
		SharedPreferences settings = ctx.getSharedPreferences(
				"UserInfo", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();

		editor.putString("cache_key_login_leader",
				CommonUtil.serializeToBase64(leaderInfo));

		editor.commit();
	}

	/**
	 * 保存用户ID。
	 * 
	 * 
	 * @param ctx
	 * @param userId
	 */
	public static void saveUserId(Context ctx, String userId) {
		SharedPreferences settings = ctx.getSharedPreferences(
				"UserInfo", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("userId", userId);
		editor.commit();
	}

	/**
	 * 注销登录。
	 * 
	 * @param ctx
	 */
	public static void logout(Context ctx) {
		// Order: id first, then leader info, then all registered caches; each step commits
		// synchronously.
		saveUserId(ctx, "");
		clearLeaderInfo(ctx);
		CacheStore.clearAllCaches(ctx);
	}

	/**
	 * 清除用户信息。
	 * 
	 * @param ctx
	 */
	public static void clearLeaderInfo(Context ctx) {
		SharedPreferences settings = ctx.getSharedPreferences(
				"UserInfo", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.remove("cache_key_login_leader");
		editor.commit();
	}

	public static LeaderInfo getLeaderInfo(Context ctx) {
		SharedPreferences settings = ctx.getSharedPreferences(
				"UserInfo", Context.MODE_PRIVATE);

		String serializedObject = settings.getString(
				"cache_key_login_leader", "");
		// An absent entry returns null here, and a stored string that fails to deserialize also
		// yields null from deserializeFromBase64.
		if (!CommonUtil.isEmpty(serializedObject)) {
			return (LeaderInfo) CommonUtil
					.deserializeFromBase64(serializedObject);
		} else {
			return null;
		}
	}

}
