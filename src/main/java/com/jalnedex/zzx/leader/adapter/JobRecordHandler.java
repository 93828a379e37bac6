/*
 * Receives the response of the contact-record post and only logs it; msg.obj is read as the result
 * only when what equals 200, otherwise null is logged.
 */
package com.jalnedex.zzx.leader.adapter;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class JobRecordHandler extends Handler {
	final JobSearchAdapter adapter;
	
	JobRecordHandler(JobSearchAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		String result = null;
		if (msg.what == 200) {
			result = (String) msg.obj;
		}
		Log.d(JobSearchAdapter.TAG, "record result = " + result);
	}
}
