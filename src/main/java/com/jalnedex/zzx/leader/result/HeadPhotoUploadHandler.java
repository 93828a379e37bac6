/*
 * Handles the head photo upload. parseResponse keeps the "info" field and checks the "result"
 * field of the JSON response, and on success showResult passes info to
 * EditSelfInfoActivity.updateHeadPhoto. Both texts are empty and showResult shows no toast, so
 * nothing is shown on failure.
 */
package com.jalnedex.zzx.leader.result;

import android.content.Context;
import android.util.Log;

import com.jalnedex.leader.activity.EditSelfInfoActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class HeadPhotoUploadHandler extends BaseResultHandler {
	private String info;

	public HeadPhotoUploadHandler(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	protected Boolean parseResponse(String jsonString) {
		try {
			JSONObject jsonObj = new JSONObject(jsonString);
			// Read before the result check, so info is set even on failure; optString gives ""
			// when the field is absent.
			info = jsonObj.optString("info");

			String result = jsonObj.getString("result");
			if (result.equalsIgnoreCase("sucess")) {
				return true;
			}
		} catch (JSONException e) {
			Log.e(this.getClass().getSimpleName(), e.getMessage());
		}

		return false;
	}

	@Override
	protected void showResult() {
		if (super.succeeded) {
			((EditSelfInfoActivity) context).updateHeadPhoto(info);
		}
	}

	@Override
	protected String getSuccessMessage() {
		return "";
	}

	@Override
	protected String getFailureMessage() {
		return "";
	}
}
