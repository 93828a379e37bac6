/*
 * Handler that, on any message, calls onLoadComplete(0) on its layout, ending the footer's loading
 * state and starting the scroll-back.
 */
package com.jalnedex.leader;

import android.os.Handler;
import android.os.Message;

class LoadDoneHandler extends Handler{

	final PagedRefreshListener parent;
	private final PullToRefreshLayout layout;
	
	LoadDoneHandler(PagedRefreshListener parent, PullToRefreshLayout layout){
		this.parent = parent;
		this.layout = layout;
	}
	
	@Override
	public void handleMessage(Message msg) {
		layout.onLoadComplete(0);
	}
}
