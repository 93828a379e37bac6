package com.jalnedex.zzx.leader.activity.photo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class AdapterRefreshReceiver extends BroadcastReceiver {
	final ShowAllPhoto photo;
	AdapterRefreshReceiver(ShowAllPhoto a) {
		super();
		photo = a;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		// Any broadcast it receives makes photo's adapter redraw from current data.
		photo.adapter.notifyDataSetChanged();
	}
}
