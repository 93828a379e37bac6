/*
 * Closes SelectionPopoverActivity when its back icon is clicked and ignores other views. No result
 * is set here, so the caller gets whatever was set before, RESULT_CANCELED by default.
 */
package com.jalnedex.leader.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.bilin.zzx.lead.R;

class SelectionPopoverBackClickListener implements OnClickListener {
    final SelectionPopoverActivity activity;

    SelectionPopoverBackClickListener(SelectionPopoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_icon:
                activity.finish();
                break;
            default:
                break;
        }
    }
}
