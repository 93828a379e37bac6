package com.jalnedex.leader.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Listens for the user init broadcast, copies its two flag extras onto the activity and then
 * reloads the leader info.
 */
class MainUserInitReceiver extends BroadcastReceiver {

	final MainActivity activity;

	MainUserInitReceiver(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d(MainActivity.TAG, "init user broadcast received.");
		// The flags are set before loadLeaderInfo because the info callback reads them; a missing
		// extra leaves null, which counts as not "Y".
		activity.needRegisterPush = intent.getStringExtra("need_regiterpush");
		activity.needLoadBadge = intent.getStringExtra("need_loadbadge");
		activity.loadLeaderInfo();
	}

}
