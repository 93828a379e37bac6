/*
 * Retries the request list download when the no-network view is tapped, by calling the fragment's
 * loadRequests again.
 */
package com.jalnedex.zzx.leader.fragment;

import android.view.View;

//出网络错误时，重新加载
class NoNetworkRetryListener implements View.OnClickListener{
	final RequestListFragment fragment;
	NoNetworkRetryListener(RequestListFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		fragment.loadRequests();
	}
}
