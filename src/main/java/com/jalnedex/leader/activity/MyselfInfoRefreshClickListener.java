package com.jalnedex.leader.activity;

import android.view.View;

class MyselfInfoRefreshClickListener implements android.view.View.OnClickListener {

    final MyselfInfoActivity activity;

    MyselfInfoRefreshClickListener(MyselfInfoActivity acc) {
        activity = acc;
    }

    @Override
    public void onClick(View v) {
        activity.openEditSelfInfo();
    }
}
