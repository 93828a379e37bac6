/*
 * Passes each click straight to RoomAdjustActivity.confirmAndFinish and does nothing else.
 */
package com.jalnedex.leader.activity;

import android.view.View;
import android.view.View.OnClickListener;

class RoomAdjustClickListener implements OnClickListener {
    final RoomAdjustActivity activity;

    RoomAdjustClickListener(RoomAdjustActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.confirmAndFinish();
    }
}
