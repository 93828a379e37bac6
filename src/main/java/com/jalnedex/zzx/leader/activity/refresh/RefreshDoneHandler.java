/*
 * Handler that ends a pull-to-refresh refresh: every message it receives, whatever its what or
 * content, calls onRefreshComplete(0) on the layout passed in.
 */
package com.jalnedex.zzx.leader.activity.refresh;

import android.os.Handler;
import android.os.Message;

import com.jalnedex.leader.PullToRefreshLayout;

public class RefreshDoneHandler extends Handler{
	private PullToRefreshLayout refreshLayout;
	public RefreshDoneHandler(PullToRefreshLayout refreshLayout){
		this.refreshLayout=refreshLayout;
	}
	@Override
    public void handleMessage(Message msg) {
		refreshLayout.onRefreshComplete(0);
    }
}
