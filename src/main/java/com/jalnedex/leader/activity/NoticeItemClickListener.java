/*
 * Opens the detail screen for a tapped notice, copying its id, title, time, message and read flag
 * into extras. The position is stored in selectedIndex before the activity starts with request
 * code 1. This lets the returned result be applied to that entry.
 */
package com.jalnedex.leader.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.jalnedex.zzx.leader.model.NoticeInfo;

class NoticeItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final NoticeActivity activity;

    NoticeItemClickListener(NoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.d(NoticeActivity.TAG, "notice " + position + " clicked");
        Intent i = new Intent(activity, NoticeDetailActivity.class);
        // position indexes activity.notices directly, so that list must stay in the same order as
        // the adapter that is displayed.
        i.putExtra("notice_id", ((NoticeInfo) activity.notices.get(position)).getNotice_id());
        i.putExtra("notice_title", ((NoticeInfo) activity.notices.get(position)).getNotice_title());
        i.putExtra("notice_time", ((NoticeInfo) activity.notices.get(position)).getNotice_time());
        i.putExtra("notice_msg", ((NoticeInfo) activity.notices.get(position)).getNotice_msg());
        i.putExtra("notice_readflag", ((NoticeInfo) activity.notices.get(position)).getNoticehistory_readflag());
        activity.selectedIndex = position;
        activity.startActivityForResult(i, 1);
    }
}
