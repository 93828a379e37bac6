package com.jalnedex.zzx.leader.adapter;

import android.view.View;

/**
 * Holds one row's mobile and owner id for dialing and recording.
 */
class DialClickListener implements View.OnClickListener {
	final JobSearchAdapter adapter;
	private final String mobile;
	private final String ownerId;
	
	DialClickListener(JobSearchAdapter a, String m, String o) {
		adapter = a;
		mobile = m;
		ownerId = o;
	}
	
	@Override
	public void onClick(View v) {
		adapter.dialAndRecord(mobile, ownerId);				
	}
}
