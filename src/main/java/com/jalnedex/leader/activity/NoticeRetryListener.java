package com.jalnedex.leader.activity;

import android.view.View;

class NoticeRetryListener implements android.view.View.OnClickListener {

    final NoticeActivity activity;

    NoticeRetryListener(NoticeActivity acc) {
        activity = acc;
    }

    @Override
    public void onClick(View v) {
        activity.loadNotices(false);
    }
}
