/*
 * Shows the result toast and, on success, calls SimpleInputPopoverActivity.returnResult instead of
 * finishing the activity; the base "result" check and texts still apply.
 */
package com.jalnedex.zzx.leader.result;

import android.content.Context;
import android.widget.Toast;

import com.jalnedex.leader.activity.SimpleInputPopoverActivity;

public class SimpleInputHandler extends BaseResultHandler {
	public SimpleInputHandler(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	protected void showResult() {
		Toast.makeText(context, message, this.toastDuration).show();
		if (succeeded) {
			((SimpleInputPopoverActivity) context).returnResult();
		}
	}
}
