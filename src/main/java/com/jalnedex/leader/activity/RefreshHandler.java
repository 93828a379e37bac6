/*
 * Ends a pull-to-refresh when its delayed message arrives; PriceTemplateRefreshListener posts that
 * message one second after starting a reload.
 */
package com.jalnedex.leader.activity;

import android.os.Handler;
import android.os.Message;

import com.jalnedex.leader.PullToRefreshLayout;

/**
 * 刷新消息处理器
 *
 */
final class RefreshHandler extends Handler {
    
    final PriceTemplateActivity activity;
    private final PullToRefreshLayout layout;

    /**
     * Uses the no-argument Handler constructor, so it binds to the Looper of the creating thread
     * and must be built on a thread that has one.
     */
    RefreshHandler(PriceTemplateActivity activity, 
            PullToRefreshLayout layout) {
        
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void handleMessage(Message msg) {
        // 告诉控件刷新完毕
        layout.onRefreshComplete(0);
    }
}
