/*
 * Reloads the accessory list on any click of the view it is attached to, passing false to
 * loadAccessories every time.
 */
package com.jalnedex.leader.activity;

import android.view.View;

/**
 * 附件界面按钮事件监听器
 *
 */
class AccessoryClickListener implements View.OnClickListener {

    final AccessoryActivity activity;

    AccessoryClickListener(AccessoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.loadAccessories(false);
    }

}
