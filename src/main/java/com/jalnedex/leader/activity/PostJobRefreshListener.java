/*
 * On pull-to-refresh, shows the loading bar and asks the job post cache again for the logged-in
 * leader's posts, with the results going to the activity's loadCallback. Loading more is not
 * supported.
 */
package com.jalnedex.leader.activity;

import android.view.View;

import com.jalnedex.leader.PullToRefreshLayout;
import com.jalnedex.leader.RefreshListener;
import com.jalnedex.zzx.leader.activity.refresh.RefreshDoneHandler;
import com.jalnedex.zzx.leader.request.CacheFactory;
import com.jalnedex.leader.util.UserPrefs;

import java.util.HashMap;
import java.util.Map;

/**
 * 刷新事件监听器
 *
 */
class PostJobRefreshListener implements RefreshListener {

    final PostJobActivity activity;
    
    PostJobRefreshListener(PostJobActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshLayout source) {

        activity.loadingBar.setVisibility(View.VISIBLE);
        
        // 重新加载数据
        Map<String, String> params = new HashMap<String, String>();
        params.put("leaderId", UserPrefs.getUserId(activity));
        
        CacheFactory.createJobPostCache(activity, false).getList(
                params, 0, 10, activity.loadCallback);

        // The refresh indicator is released by a message sent one second later, whether or not the
        // list request has answered by then.
        new RefreshDoneHandler(source).sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout source) {
        // 列表不加载更多
    }

}
