/*
 * Relays list-loader events back into JobSearchListFragment by setting its loaded and loadFailed
 * flags and appending pages. Within this class only onFinish redraws the fragment, so an error
 * stays hidden until onFinish or the fragment's onResume recomputes visibility.
 */
package com.jalnedex.zzx.leader.fragment;

import android.content.Context;
import android.util.Log;

import com.jalnedex.leader.loader.ListCallback;

import java.util.List;

class JobSearchListCallback extends ListCallback {
	final JobSearchListFragment owner;

	JobSearchListCallback(JobSearchListFragment owner, Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	public void onFinish() {
		owner.loaded = true;
		owner.updateListVisibility();
	}

	@Override
	public void onNetworkError(String errorMsg, String url) {
		Log.d(JobSearchListFragment.TAG, "job search list network error");
		owner.loadFailed = true;
	}

	@Override
	public void onListLoaded(List list, int pageIndex) {
		// A null list is ignored, so the existing jobs and pageIndex stay as they were.
		if (list != null) {
			Log.d(JobSearchListFragment.TAG, "job search list loaded");
			owner.appendJobs(list, pageIndex);
		}
	}
}
