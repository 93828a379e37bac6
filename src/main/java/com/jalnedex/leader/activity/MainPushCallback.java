/*
 * Logs the result of push registration under the TPush tag: failure with its code and message,
 * success with the device token in data.
 */
package com.jalnedex.leader.activity;

import android.util.Log;

import com.tencent.android.tpush.XGIOperateCallback;

class MainPushCallback implements XGIOperateCallback {

	final MainActivity activity;

	MainPushCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFail(Object data, int errCode, String msg) {
		Log.d(
				"TPush",
				"注册失败，错误码：" + errCode
						+ ",错误信息：" + msg);
	}

	@Override
	public void onSuccess(Object data, int flag) {
		Log.d("TPush", "注册成功，设备token为：" + data);
	}

}
