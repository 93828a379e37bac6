/*
 * Click handler that closes the personal info screen by finishing its activity, whatever view was
 * clicked.
 */
package com.jalnedex.leader.activity;

import android.view.View;

class MyselfInfoBackListener implements android.view.View.OnClickListener {

    final MyselfInfoActivity activity;

    MyselfInfoBackListener(MyselfInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
