package com.jalnedex.zzx.leader.activity.photo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class AdapterRefreshReceiver extends BroadcastReceiver {
	final ShowAllPhoto showAllPhoto;
	AdapterRefreshReceiver(ShowAllPhoto activity) {
		super();
		showAllPhoto = activity;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		// Any broadcast it receives makes showAllPhoto's adapter redraw from current data.
		showAllPhoto.adapter.notifyDataSetChanged();
	}
}
