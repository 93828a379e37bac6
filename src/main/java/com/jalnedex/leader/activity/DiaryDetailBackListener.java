/*
 * Closes the diary detail screen with a roll-down exit animation and no enter animation.
 */
package com.jalnedex.leader.activity;

import android.view.View;

import com.bilin.zzx.lead.R;

class DiaryDetailBackListener implements View.OnClickListener {
    final DiaryDetailActivity owner;

    DiaryDetailBackListener(DiaryDetailActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.finish();
        // Has to follow finish to apply to this exit transition.
        owner.overridePendingTransition(0, R.anim.roll_down);
    }
}
