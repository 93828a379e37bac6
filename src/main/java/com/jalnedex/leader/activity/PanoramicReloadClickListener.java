/*
 * Reloads whatever page the activity's WebView currently shows, on every click of the attached
 * view, with no other state change.
 */
package com.jalnedex.leader.activity;

import android.view.View;

/**
 * 刷新按钮点击事件监听器
 *
 */
class PanoramicReloadClickListener implements View.OnClickListener {
    
    final PanoramicActivity activity;
    
    PanoramicReloadClickListener(PanoramicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.webView.reload();
    }

}
