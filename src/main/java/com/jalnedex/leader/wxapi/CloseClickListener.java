/*
 * Closes the share activity on click and plays the out_from_down exit animation, with no enter
 * animation.
 */
package com.jalnedex.leader.wxapi;

import android.view.View;

import com.bilin.zzx.lead.R;

class CloseClickListener implements View.OnClickListener {
    final WXEntryActivity activity;

    CloseClickListener(final WXEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
        this.activity.overridePendingTransition(0, R.anim.out_from_down);
    }

}
