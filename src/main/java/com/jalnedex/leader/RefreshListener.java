package com.jalnedex.leader;

/**
 * 刷新加载回调接口
 */
public interface RefreshListener
{
    /**
     * 刷新操作
     */
    public void onRefresh(PullToRefreshLayout layout);

    /**
     * 加载操作
     */
    public void onLoadMore(PullToRefreshLayout layout);
}
