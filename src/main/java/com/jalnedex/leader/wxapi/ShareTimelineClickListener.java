/*
 * Same flow as the single-chat button but with the timeline scene: share first, then finish the
 * activity and play the out_from_down animation.
 */
package com.jalnedex.leader.wxapi;

import android.view.View;

import com.bilin.zzx.lead.R;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

class ShareTimelineClickListener implements View.OnClickListener {
    final WXEntryActivity activity;

    ShareTimelineClickListener(final WXEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.share(SendMessageToWX.Req.WXSceneTimeline);
        activity.finish();
        activity.overridePendingTransition(0, R.anim.out_from_down);
    }
}
