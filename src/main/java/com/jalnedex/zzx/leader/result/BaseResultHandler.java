/*
 * Base for Handlers that receive a network result as a Message and report it in the UI.
 * handleMessage picks a message text from the code, runs parseResponse on a 200 body, switches to
 * the success text when parsing succeeds, and then calls showResult. Subclasses change the texts,
 * the parse rule or the reporting. In this class a JSON "result" equal to "success", in any case,
 * means success, and success finishes the activity.
 */
package com.jalnedex.zzx.leader.result;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.bilin.zzx.lead.R;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseResultHandler extends Handler {

	protected Context context;
	protected Boolean succeeded = false;
	protected String message = "";
	protected int toastDuration = Toast.LENGTH_SHORT;

	public BaseResultHandler(Context context) {
		this.context = context;
	}

	/**
	 * A body that is not JSON or has no "result" string is logged and counts as failure.
	 */
	protected Boolean parseResponse(String jsonString) {
		try {
			JSONObject jsonObj = new JSONObject(jsonString);
			String result = jsonObj.getString("result");
			if (result.equalsIgnoreCase("success")) {
				return true;
			}
		} catch (JSONException e) {
			Log.e(this.getClass().getSimpleName(), e.getMessage());
		}

		return false;
	}

	protected void showResult() {
		Toast.makeText(context, message, this.toastDuration).show();
		if (succeeded) {
			((Activity) context).finish();
		}
	}

	protected String getSuccessMessage() {
		return "修改信息成功";
	}

	protected String getFailureMessage() {
		return "信息修改失败，请重试";
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		String jsonString = null;

		// The failure text is the default; a 200 body that fails parseResponse keeps it.
		this.message = getFailureMessage();

		if (msg.what == 404) {
			this.message = context.getResources().getString(R.string.url_address_error);
		} else if (msg.what == 100) {
			// 网络请求发送失败
			message = context.getResources().getString(R.string.network_error);
		} else if (msg.what == 200) {
			// msg.obj is cast to String, so for code 200 the sender must put the response body
			// there.
			jsonString = (String) msg.obj;
		}

		if (jsonString != null) {
			if (parseResponse(jsonString)) {
				this.message = getSuccessMessage();
				this.succeeded = true;
			}
		} else {
			// Reached whenever no body was taken from the message, whatever its code.
			message = context.getResources().getString(R.string.network_error);
		}

		// 显示最终处理结果
		showResult();
	}
}
