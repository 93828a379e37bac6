/*
 * Closes ShowImageActivity on a click.
 */
package com.jalnedex.leader.activity;

import android.view.View;
import android.view.View.OnClickListener;

class ShowImageBackClickListener implements OnClickListener {
    final ShowImageActivity activity;

    ShowImageBackClickListener(ShowImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
