/*
 * Click handler that closes the accessory screen by finishing the activity it was built with,
 * whatever view was clicked.
 */
package com.jalnedex.leader.activity;

import android.view.View;

class AccessoryBackListener implements android.view.View.OnClickListener {

    final AccessoryActivity activity;

    AccessoryBackListener(AccessoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
