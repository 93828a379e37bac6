/*
 * Reloads the accessory detail on pull-to-refresh. It builds parameters from the activity's
 * current child and group names and asks a new accessory cache for the object under groupId, with
 * the reply going to requestListener. A RefreshDoneHandler for the layout gets a message one
 * second later, whenever the request returns. onLoadMore does nothing.
 */
package com.jalnedex.leader.activity;

import com.jalnedex.leader.PullToRefreshLayout;
import com.jalnedex.leader.RefreshListener;
import com.jalnedex.zzx.leader.request.CacheFactory;
import com.jalnedex.zzx.leader.activity.refresh.RefreshDoneHandler;

import java.util.Map;

class AccessoryDetailRefreshListener implements RefreshListener {
    final AccessoryDetailActivity activity;

    AccessoryDetailRefreshListener(AccessoryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(PullToRefreshLayout layout) {}

    @Override
    public void onRefresh(PullToRefreshLayout layout) {
        Map params = activity.buildParams(activity.childName, activity.groupName);
        CacheFactory.createAccessoryCache(activity, false).getObject(activity.groupId, params, activity.requestListener);
        (new RefreshDoneHandler(layout)).sendEmptyMessageDelayed(0, 1000L);
    }
}
