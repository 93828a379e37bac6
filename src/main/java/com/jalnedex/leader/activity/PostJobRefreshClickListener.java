/*
 * Reloads the job list on any click by passing true to loadJobs, whereas pull-to-refresh queries
 * the job post cache directly.
 */
package com.jalnedex.leader.activity;

import android.view.View;

/**
 * 刷新按钮点击监听器
 *
 */
class PostJobRefreshClickListener implements View.OnClickListener {
    
    final PostJobActivity activity;
    
    PostJobRefreshClickListener(PostJobActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.loadJobs(true);
    }

}
