/*
 * On pull-to-refresh, reloads the templates and ends the refresh indicator one second later
 * through RefreshHandler, independent of when loading finishes. Loading more does nothing.
 */
package com.jalnedex.leader.activity;

import com.jalnedex.leader.PullToRefreshLayout;
import com.jalnedex.leader.RefreshListener;

/**
 * 刷新事件监听器
 *
 */
class PriceTemplateRefreshListener implements RefreshListener {
    
    final PriceTemplateActivity activity;
    
    PriceTemplateRefreshListener(PriceTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshLayout source) {
        activity.loadTemplates(false);
        new RefreshHandler(activity, source).sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout source) {
        // 列表不加载更多
    }

}
