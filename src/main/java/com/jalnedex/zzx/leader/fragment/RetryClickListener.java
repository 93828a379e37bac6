/*
 * Retries the job list load from the cache when the fragment's no-network view is tapped.
 */
package com.jalnedex.zzx.leader.fragment;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
	final JobSearchListFragment owner;

	RetryClickListener(JobSearchListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.loadJobs(true);
	}
}
