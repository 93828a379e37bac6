/*
 * Pull-to-refresh handler for the project list. Refresh clears the adapter and requests page 0.
 * Load-more requests the page after activity.pageIndex. Both ask for 10 items and report to
 * activity.loadCallback. Each schedules a message one second later to end the layout's animation,
 * whether or not the request has finished.
 */
package com.jalnedex.leader.activity;

import com.jalnedex.leader.PullToRefreshLayout;
import com.jalnedex.leader.RefreshListener;
import com.jalnedex.leader.util.UserPrefs;
import com.jalnedex.zzx.leader.activity.refresh.LoadDoneHandler;
import com.jalnedex.zzx.leader.activity.refresh.RefreshDoneHandler;
import com.jalnedex.zzx.leader.request.CacheFactory;

class MyProjectsRefreshListener implements RefreshListener {

    final MyProjectsActivity activity;

    MyProjectsRefreshListener(MyProjectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        activity.projectAdapter.clear();
        CacheFactory.createProjectCache(activity, false)
                .getList(activity.buildQueryParams(UserPrefs.getUserId(activity), activity.sortField), 0, 10, activity.loadCallback);
        RefreshDoneHandler doneHandler = new RefreshDoneHandler(pullToRefreshLayout);
        doneHandler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // The factory gets true here and false on refresh. With pageIndex 2, this request asks for
        // page 3.
        CacheFactory.createProjectCache(activity, true)
                .getList(activity.buildQueryParams(UserPrefs.getUserId(activity), activity.sortField),
                        activity.pageIndex + 1, 10, activity.loadCallback);
        LoadDoneHandler doneHandler = new LoadDoneHandler(pullToRefreshLayout);
        doneHandler.sendEmptyMessageDelayed(0, 1000);
    }
}
