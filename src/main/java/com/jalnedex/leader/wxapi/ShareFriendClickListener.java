/*
 * On click, shares to a single chat through the activity, then closes it with the out_from_down
 * exit animation. The share call runs before finish.
 */
package com.jalnedex.leader.wxapi;

import android.view.View;

import com.bilin.zzx.lead.R;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

class ShareFriendClickListener implements View.OnClickListener {
    final WXEntryActivity activity;

    ShareFriendClickListener(final WXEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.share(SendMessageToWX.Req.WXSceneSession);
        activity.finish();
        activity.overridePendingTransition(0, R.anim.out_from_down);
    }

}
