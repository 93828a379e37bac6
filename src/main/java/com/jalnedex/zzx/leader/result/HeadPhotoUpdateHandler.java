/*
 * Reports the head photo update with its own success and failure texts and keeps the base "result"
 * check. On success it calls EditSelfInfoActivity.onHeadPhotoUpdated instead of finishing the
 * activity, so the context must be an EditSelfInfoActivity.
 */
package com.jalnedex.zzx.leader.result;

import android.content.Context;
import android.widget.Toast;

import com.jalnedex.leader.activity.EditSelfInfoActivity;

public class HeadPhotoUpdateHandler extends BaseResultHandler {
	public HeadPhotoUpdateHandler(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	protected void showResult() {
		Toast.makeText(context, message, this.toastDuration).show();
		if (succeeded) {
			((EditSelfInfoActivity) context).onHeadPhotoUpdated();
		}
	}

	@Override
	protected String getSuccessMessage() {
		return "修改头像成功";
	}

	@Override
	protected String getFailureMessage() {
		return "修改头像失败，请重试";
	}
	
}
