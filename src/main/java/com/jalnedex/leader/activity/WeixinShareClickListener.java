/*
 * Opens WXEntryActivity to share the project shown in ProjectDetailActivity. It passes share type
 * "project", the project id and the cover URL.
 */
package com.jalnedex.leader.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.bilin.zzx.lead.R;
import com.jalnedex.leader.util.CommonUtil;
import com.jalnedex.leader.wxapi.WXEntryActivity;

class WeixinShareClickListener implements OnClickListener {
    final ProjectDetailActivity activity;


    WeixinShareClickListener(ProjectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent wxIntent = new Intent(activity, WXEntryActivity.class);
        wxIntent.putExtra("share_info_type", "project");
        wxIntent.putExtra("project_id", activity.projectId);
        // The cover goes through CommonUtil.emptyIfNull, while the id is passed as it stands, even
        // when null.
        wxIntent.putExtra("project_imgURL", CommonUtil.emptyIfNull(activity.projectCover));
        activity.startActivity(wxIntent);
        // Plays the in-from-up and out-from-down animations from resources instead of the default
        // transition.
        activity.overridePendingTransition(R.anim.in_from_up, R.anim.out_from_down);
    }
}
