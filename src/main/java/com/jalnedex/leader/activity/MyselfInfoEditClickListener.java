/*
 * Click handler that opens self-info editing through MyselfInfoActivity.openEditSelfInfo; the
 * clicked view is not read.
 */
package com.jalnedex.leader.activity;

import android.view.View;

class MyselfInfoEditClickListener implements android.view.View.OnClickListener {

    final MyselfInfoActivity activity;

    MyselfInfoEditClickListener(MyselfInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openEditSelfInfo();
    }
}
