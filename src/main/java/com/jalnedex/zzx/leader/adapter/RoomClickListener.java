/*
 * Opens the room editor for the captured row position by casting the adapter's context to
 * OfferDetailActivity, so RoomAdapter must be built with that activity as its context.
 */
package com.jalnedex.zzx.leader.adapter;

import android.util.Log;
import android.view.View;

import com.jalnedex.leader.activity.OfferDetailActivity;

class RoomClickListener implements View.OnClickListener {
	final RoomAdapter adapter;
	private final int position;
	
	RoomClickListener(RoomAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		Log.d(RoomAdapter.TAG, "room " + position + " clicked");
		
		((OfferDetailActivity) adapter.context).openRoomEditor(position);
	}
}
