package com.jalnedex.leader.activity;

import android.view.View;

import com.bilin.zzx.lead.R;

/**
 * Only jump_passed reacts, by calling startUpdateCheck. Any other view id is ignored.
 */
class StartClickListener implements View.OnClickListener {
    final StartActivity activity;

    StartClickListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jump_passed:
                activity.startUpdateCheck();
                return;
            default:
                return;
        }
    }
}
