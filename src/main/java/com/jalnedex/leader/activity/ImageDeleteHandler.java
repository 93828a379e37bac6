/*
 * Receives the reply to an image-delete request, where msg.what holds a status code and msg.obj
 * holds the response text when the code is 200. A successful reply marks the activity's data as
 * changed and removes the images whose ids the reply lists. Every path ends by dismissing the
 * progress indicator.
 */
package com.jalnedex.leader.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.bilin.zzx.lead.R;
import com.jalnedex.leader.util.CommonUtil;
import com.jalnedex.leader.util.JsonParser;

class ImageDeleteHandler extends Handler {
	final ImageMgmtActivity activity;
	
	ImageDeleteHandler(ImageMgmtActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Stays null for 404, 100 or any other code, so those codes reach the delete-failed toast
		// below after their own message.
		String result = null;
		if (msg.what == 404) {
			Toast.makeText(activity, activity.getResources().getString(R.string.url_address_error), Toast.LENGTH_SHORT).show();
		} else if (msg.what == 100) {
			Toast.makeText(activity, activity.getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
		} else if (msg.what == 200) {
			result = (String) msg.obj;
		}
		if (result != null) {
			if (JsonParser.isSuccess(result)) {
				activity.dataChanged = true;
				String ids = activity.parseDeleteIds(result);
				// An empty id string removes nothing, but dataChanged is already true.
				if (CommonUtil.isEmpty(ids) == false){
					activity.removeImages(ids);
				}
				
			} else {
				Toast.makeText(activity, activity.getResources().getString(R.string.error_delete_img_failed), Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(activity, activity.getResources().getString(R.string.error_delete_img_failed), Toast.LENGTH_SHORT).show();
		}
		activity.dismissProgress();
	}
}
