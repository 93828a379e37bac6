/*
 * Handles pull-to-refresh and load-more for JobSearchListFragment. Refresh bypasses the cache and
 * asks for page 0, while load-more reads through the cache for the page after owner.pageIndex;
 * both report to the fragment's shared callback.
 */
package com.jalnedex.zzx.leader.fragment;

import com.jalnedex.leader.PullToRefreshLayout;
import com.jalnedex.leader.RefreshListener;
import com.jalnedex.zzx.leader.activity.refresh.LoadDoneHandler;
import com.jalnedex.zzx.leader.activity.refresh.RefreshDoneHandler;
import com.jalnedex.zzx.leader.request.CacheFactory;

class JobSearchRefreshListener implements RefreshListener {
	final JobSearchListFragment owner;

	JobSearchRefreshListener(JobSearchListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		CacheFactory
				.createJobSearchCache(owner.getActivity(), false)
				.getList(owner.queryParams, 0, 10, owner.callback);
		// The indicator is dismissed after a fixed 1000 ms, whether or not the request has
		// returned; load-more below does the same.
		new RefreshDoneHandler(pullToRefreshLayout)
				.sendEmptyMessageDelayed(0, 1000);
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		CacheFactory
				.createJobSearchCache(owner.getActivity(), true)
				.getList(owner.queryParams, owner.pageIndex + 1, 10, owner.callback);
		new LoadDoneHandler(pullToRefreshLayout).sendEmptyMessageDelayed(0,
				1000);
	}

}
