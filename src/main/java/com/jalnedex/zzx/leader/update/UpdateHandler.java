package com.jalnedex.zzx.leader.update;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import org.json.JSONException;

/**
 * Handles the update check reply: 200 with a body is parsed, anything else counts as a failed check.
 */
class UpdateHandler extends Handler {
	final UpdateChecker checker;
	private final int installedCode;

	UpdateHandler(UpdateChecker checker, int installedCode) {
		this.checker = checker;
		this.installedCode = installedCode;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		String result = null;
		if (msg.what == 200) {
			result = (String) msg.obj;
		}
		Log.d(UpdateChecker.TAG, "result = " + result);
		if (result == null) {
			checker.onCheckFailed();
			return;
		}
		boolean hasUpdate;
		try {
			hasUpdate = checker.parseResult(result, installedCode);
		} catch (JSONException e) {
			Log.e(UpdateChecker.TAG, "bad update answer", e);
			checker.onCheckFailed();
			return;
		}
		if (hasUpdate) {
			checker.showUpdateDialog();
		} else {
			checker.onNoUpdate();
		}
	}
}
