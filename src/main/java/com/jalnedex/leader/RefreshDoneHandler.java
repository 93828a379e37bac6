/*
 * Handler that, on any message, calls onRefreshComplete(0) on its layout, ending the header's
 * refreshing state and starting the scroll-back.
 */
package com.jalnedex.leader;

import android.os.Handler;
import android.os.Message;

class RefreshDoneHandler extends Handler{

	final PagedRefreshListener parent;
	private final PullToRefreshLayout layout;
	
	RefreshDoneHandler(PagedRefreshListener parent, PullToRefreshLayout layout){
		this.parent = parent;
		this.layout = layout;
	}
	
	@Override
	public void handleMessage(Message msg) {
		layout.onRefreshComplete(0);
	}
}
