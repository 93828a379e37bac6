/*
 * Opens the share screen for the leader, passing phone, name, certification status and head photo
 * URL, with a null photo URL sent as an empty string.
 */
package com.jalnedex.leader.activity;

import android.content.Intent;
import android.view.View;

import com.bilin.zzx.lead.R;
import com.jalnedex.leader.util.CommonUtil;
import com.jalnedex.leader.wxapi.WXEntryActivity;

class ShareClickListener implements android.view.View.OnClickListener {

    final MyselfInfoActivity activity;

    ShareClickListener(MyselfInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, WXEntryActivity.class);
        intent.putExtra("share_info_type", "leader");
        intent.putExtra("leader_phone", activity.mobile);
        intent.putExtra("leader_photo_url", CommonUtil.emptyIfNull(activity.headPhotoUrl));
        intent.putExtra("leader_name", activity.leaderName);
        intent.putExtra("leader_type", activity.certStatus);
        activity.startActivity(intent);
        // This must follow startActivity so that the custom enter and exit animations apply to
        // this launch.
        activity.overridePendingTransition(R.anim.in_from_up, R.anim.out_from_down);
    }
}
