/*
 * Receives the reply to a set-primary-image request: codes 404 and 100 show error toasts, and 200
 * carries the response text in msg.obj. A reply that JsonParser judges successful marks data
 * changed, confirms with a toast and clears the selection; anything else shows the failure toast.
 * Progress is dismissed on every path.
 */
package com.jalnedex.leader.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.bilin.zzx.lead.R;
import com.jalnedex.leader.util.JsonParser;

class ImagePrimaryHandler extends Handler {
	final ImageMgmtActivity activity;
	
	ImagePrimaryHandler(ImageMgmtActivity activity) {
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
			result = (String)msg.obj;
		}
		
		Log.d(ImageMgmtActivity.TAG, "result = " + result);
		// A null result, from any code other than 200, fails this check, so 404 and 100 also show
		// the failure toast after their own message.
		if ( result != null && JsonParser.isSuccess(result)) {
			activity.dataChanged = true;
			Toast.makeText(activity, activity.getResources().getString(R.string.set_pri_img_succeeded), Toast.LENGTH_SHORT).show();
			activity.clearSelection();
		} else {
			Toast.makeText(activity, activity.getResources().getString(R.string.error_set_pri_img_failed), Toast.LENGTH_SHORT).show();
		}
		activity.dismissProgress();
	}
}
