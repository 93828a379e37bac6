/*
 * Pull-to-refresh for AuditFragment: refetches the audits bypassing the cache and posts a message
 * to RefreshDoneHandler 1000 ms later, independent of when the fetch finishes.
 */
package com.jalnedex.zzx.leader.fragment;

import com.jalnedex.leader.PullToRefreshLayout;
import com.jalnedex.leader.RefreshListener;
import com.jalnedex.zzx.leader.activity.refresh.RefreshDoneHandler;

class AuditRefreshListener implements RefreshListener {
	final AuditFragment fragment;
	AuditRefreshListener(AuditFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

		fragment.fetchAudits(false);
		
		new RefreshDoneHandler(pullToRefreshLayout).sendEmptyMessageDelayed(0, 1000);

	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

	}
}
