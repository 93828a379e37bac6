/*
 * Closes the panoramic screen and, right after finish, sets its transition: roll_down as the exit
 * animation and none for the screen underneath.
 */
package com.jalnedex.leader.activity;

import android.view.View;

import com.bilin.zzx.lead.R;

/**
 * 关闭按钮点击事件监听器
 *
 */
class PanoramicCloseClickListener implements View.OnClickListener {
    
    final PanoramicActivity activity;
    
    PanoramicCloseClickListener(PanoramicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.finish();
        activity.overridePendingTransition(0, R.anim.roll_down);
    }

}
