/*
 * Treats a JSON "status" of "0" as success and then calls LoginActivity.onSmsSent. Otherwise it
 * shows the message, if not empty, and calls onCaptchaError. A body that is not JSON or has no
 * "status" string is logged and counts as failure, and the context must be a LoginActivity.
 */
package com.jalnedex.zzx.leader.result;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.jalnedex.leader.activity.LoginActivity;
import com.jalnedex.leader.util.CommonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginStatusHandler extends BaseResultHandler {
	public LoginStatusHandler(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	protected Boolean parseResponse(String jsonString) {
		try {
			JSONObject jsonObj = new JSONObject(jsonString);
			String result = jsonObj.getString("status");
			if (result.equalsIgnoreCase("0")) {
				return true;
			}
		} catch (JSONException e) {
			Log.e(this.getClass().getSimpleName(), e.getMessage());
		}

		return false;
	}

	@Override
	protected void showResult() {
		LoginActivity activity = ((LoginActivity) this.context);
		if (succeeded) {
			activity.onSmsSent();
		} else {
			// message was set by BaseResultHandler.handleMessage before it called showResult.
			if (!CommonUtil.isEmpty(message)){
				Toast.makeText(this.context, message, this.toastDuration).show();	
			}
			activity.onCaptchaError();
		}
	}
}
