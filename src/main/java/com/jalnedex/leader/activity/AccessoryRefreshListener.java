/*
 * On pull-to-refresh, asks a new accessory cache for the list filtered by the current user's id
 * under leadId, passing 0 and 10, with the reply going to the activity's requestListener. A
 * RefreshDoneHandler for the layout is sent a message one second later, whenever the request
 * returns. onLoadMore does nothing.
 */
package com.jalnedex.leader.activity;

import com.jalnedex.leader.PullToRefreshLayout;
import com.jalnedex.leader.RefreshListener;
import com.jalnedex.leader.util.UserPrefs;
import com.jalnedex.zzx.leader.request.CacheFactory;
import com.jalnedex.zzx.leader.activity.refresh.RefreshDoneHandler;

import java.util.HashMap;
import java.util.Map;

class AccessoryRefreshListener implements RefreshListener {
    final AccessoryActivity activity;

    AccessoryRefreshListener(AccessoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(PullToRefreshLayout layout) {}

    @Override
    public void onRefresh(PullToRefreshLayout layout) {
        Map params = new HashMap();
        params.put("leadId", UserPrefs.getUserId(activity));
        CacheFactory.createAccessoryCache(activity, false).getList(params, 0, 10, activity.requestListener);
        (new RefreshDoneHandler(layout)).sendEmptyMessageDelayed(0, 1000L);
    }
}
