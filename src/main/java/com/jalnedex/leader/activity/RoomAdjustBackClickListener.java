/*
 * Closes RoomAdjustActivity on a click without calling confirmAndFinish.
 */
package com.jalnedex.leader.activity;

import android.view.View;
import android.view.View.OnClickListener;

class RoomAdjustBackClickListener implements OnClickListener {
    final RoomAdjustActivity activity;

    RoomAdjustBackClickListener(RoomAdjustActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
