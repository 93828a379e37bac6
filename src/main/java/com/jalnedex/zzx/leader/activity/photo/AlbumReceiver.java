/*
 * One-shot broadcast receiver that refreshes the album grid: on its first broadcast it unregisters
 * itself through the album's context, then tells the adapter its data changed.
 */
package com.jalnedex.zzx.leader.activity.photo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class AlbumReceiver extends BroadcastReceiver {
	final AlbumActivity albumActivity;
	AlbumReceiver(AlbumActivity albumactivity) {
		super();
		this.albumActivity = albumactivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		albumActivity.context.unregisterReceiver(this);
		albumActivity.adapter.notifyDataSetChanged();
	}
}
