/*
 * Checks the notice detail response for a JSON "status" of exactly "0" and, on success, asks
 * NoticeDetailActivity to update its badge count. showResult ignores the message, so nothing is
 * shown on failure, and the context must be a NoticeDetailActivity.
 */
package com.jalnedex.zzx.leader.result;

import android.content.Context;
import android.util.Log;

import com.jalnedex.leader.activity.NoticeDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公告详情
 */
public class NoticeDetailHandler extends BaseResultHandler {
	public NoticeDetailHandler(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	protected Boolean parseResponse(String jsonString) {
		try {
			JSONObject jsonObj = new JSONObject(jsonString);
			String result = jsonObj.getString("status");
			if (result.equals("0")) {
				return true;
			}
		} catch (JSONException e) {
			Log.e(this.getClass().getSimpleName(), e.getMessage());
		}

		return false;
	}

	@Override
	protected void showResult() {
		if (succeeded) {
			((NoticeDetailActivity) context).updateBadgeCount();
		}
	}
}
