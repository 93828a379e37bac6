/*
 * Closes ProjectDetailActivity on a click; that activity's initViews sets this listener on the
 * header back button.
 */
package com.jalnedex.leader.activity;

import android.view.View;
import android.view.View.OnClickListener;

class BackClickListener implements OnClickListener {
    final ProjectDetailActivity activity;


    BackClickListener(ProjectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
