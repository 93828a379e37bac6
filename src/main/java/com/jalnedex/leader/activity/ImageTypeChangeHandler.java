/*
 * Handles the reply to an image type change: codes 404 and 100 show their own messages, while 200
 * brings the response text. A successful reply marks data changed and is passed to
 * handleTypeResponse; a failed or missing reply shows the type-change failure toast. Progress is
 * dismissed last on every path.
 */
package com.jalnedex.leader.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.bilin.zzx.lead.R;
import com.jalnedex.leader.util.JsonParser;

class ImageTypeChangeHandler extends Handler {
	final ImageMgmtActivity activity;
	
	ImageTypeChangeHandler(ImageMgmtActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		String result = null;
		if (msg.what == 404) {
			Toast.makeText(activity, activity.getResources().getString(R.string.url_address_error), Toast.LENGTH_SHORT).show();
		} else if (msg.what == 100) {
			Toast.makeText(activity, activity.getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
		} else if (msg.what == 200) {
			result = (String) msg.obj;
		}
		if (result != null) {
			// Logged only when a reply exists, so the log shows what was parsed.
			Log.d(ImageMgmtActivity.TAG, "change image type result " + result);
			if (JsonParser.isSuccess(result)) {
				activity.dataChanged = true;
				activity.handleTypeResponse(result);
				
			} else {
				Toast.makeText(activity, activity.getResources().getString(R.string.error_change_type_failed), Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(activity, activity.getResources().getString(R.string.error_change_type_failed), Toast.LENGTH_SHORT).show();
		}
		activity.dismissProgress();
	}
}
