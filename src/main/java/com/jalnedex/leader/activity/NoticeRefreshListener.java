/*
 * Pull-to-refresh handler for notices. Refresh requests the first 10 notices for the stored user
 * id, with false passed to the factory, and ends the animation one second later. Load-more has an
 * empty body, so this listener never sends that gesture a done signal.
 */
package com.jalnedex.leader.activity;

import java.util.HashMap;
import java.util.Map;

import com.jalnedex.leader.PullToRefreshLayout;
import com.jalnedex.leader.RefreshListener;
import com.jalnedex.leader.util.UserPrefs;
import com.jalnedex.zzx.leader.activity.refresh.RefreshDoneHandler;
import com.jalnedex.zzx.leader.request.CacheFactory;

class NoticeRefreshListener implements RefreshListener {

    final NoticeActivity activity;

    NoticeRefreshListener(NoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("leadId", UserPrefs.getUserId(activity));
        CacheFactory.createNoticeCache(activity, false).getList(params, 0, 10, activity.listener);
        new RefreshDoneHandler(pullToRefreshLayout).sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }
}
