/*
 * Closes PostJobActivity on any click of the attached view; no result is set here before
 * finishing.
 */
package com.jalnedex.leader.activity;

import android.view.View;

/**
 * 点击关闭监听器
 *
 */
class PostJobCloseClickListener implements View.OnClickListener {
    
    final PostJobActivity activity;
    
    PostJobCloseClickListener(PostJobActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.finish();
    }

}
