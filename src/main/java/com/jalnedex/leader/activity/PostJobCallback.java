/*
 * Receives the results of loading the leader's job posts for PostJobActivity. A loaded list is
 * shown and the no-network view hidden, while a network or service error shows that view and hides
 * the list. The loading bar is hidden on finish.
 */
package com.jalnedex.leader.activity;

import android.content.Context;
import android.view.View;

import com.jalnedex.leader.loader.ListCallback;

import java.util.List;

/**
 * 项目发布回调
 *
 */
class PostJobCallback extends ListCallback {
    
    final PostJobActivity activity;
    
    PostJobCallback(PostJobActivity activity, Context context) {
        // The context goes to ListCallback; the activity is kept separately for its views and
        // showJobs.
        super(context);
        this.activity = activity;
    }

    @Override
    public void onFinish() {

        activity.loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void onNetworkError(String status, String message) {
        activity.noNetworkView.setVisibility(View.VISIBLE);

        // 刷新数据出错，隐藏已加载的内容
        activity.jobList.setVisibility(View.GONE);
    }

    @Override
    public void onListLoaded(List result, int offset) {

        activity.showJobs(result);
        activity.noNetworkView.setVisibility(View.GONE);
        activity.jobList.setVisibility(View.VISIBLE);
    }

    @Override
    public void onServiceError(String status, String message) {
        activity.noNetworkView.setVisibility(View.VISIBLE);
        // 刷新数据出错，隐藏已加载的内容
        activity.jobList.setVisibility(View.GONE);
    }
    
}
