/*
 * Handler that ends a pull-to-refresh load: every message it receives, whatever its what or
 * content, calls onLoadComplete(0) on the layout passed in.
 */
package com.jalnedex.zzx.leader.activity.refresh;

import android.os.Handler;
import android.os.Message;

import com.jalnedex.leader.PullToRefreshLayout;

public class LoadDoneHandler extends Handler{
	private PullToRefreshLayout refreshLayout;
	public LoadDoneHandler(PullToRefreshLayout refreshLayout){
		this.refreshLayout=refreshLayout;
	}
	@Override
    public void handleMessage(Message msg) {
		refreshLayout.onLoadComplete(0);
    }
}
