/*
 * Retry click handler that reloads the notice list through the activity, passing false to
 * loadNotices.
 */
package com.jalnedex.leader.activity;

import android.view.View;

class NoticeRetryListener implements android.view.View.OnClickListener {

    final NoticeActivity activity;

    NoticeRetryListener(NoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadNotices(false);
    }
}
