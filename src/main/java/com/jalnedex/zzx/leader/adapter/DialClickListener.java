/*
 * Dials from one job-search row by passing the mobile and owner id captured at bind time to
 * JobSearchAdapter.dialAndRecord.
 */
package com.jalnedex.zzx.leader.adapter;

import android.view.View;

class DialClickListener implements View.OnClickListener {
	final JobSearchAdapter adapter;
	private final String mobile;
	private final String ownerId;
	
	DialClickListener(JobSearchAdapter adapter, String mobile, String ownerId) {
		this.adapter = adapter;
		this.mobile = mobile;
		this.ownerId = ownerId;
	}
	
	@Override
	public void onClick(View v) {
		adapter.dialAndRecord(mobile, ownerId);				
	}
}
