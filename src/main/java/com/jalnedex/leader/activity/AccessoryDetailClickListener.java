/*
 * Closes the detail screen when the header back view is tapped. A click from any other view id
 * does nothing.
 */
package com.jalnedex.leader.activity;

import android.view.View;

import com.bilin.zzx.lead.R;

class AccessoryDetailClickListener implements View.OnClickListener {
    final AccessoryDetailActivity activity;

    AccessoryDetailClickListener(AccessoryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_back:
                activity.finish();
                return;
            default:
                return;
        }
    }
}
