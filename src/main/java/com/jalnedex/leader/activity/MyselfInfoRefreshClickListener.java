package com.jalnedex.leader.activity;

import android.view.View;

class MyselfInfoRefreshClickListener implements android.view.View.OnClickListener {

    final MyselfInfoActivity activity;

    MyselfInfoRefreshClickListener(MyselfInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openEditSelfInfo();
    }
}
