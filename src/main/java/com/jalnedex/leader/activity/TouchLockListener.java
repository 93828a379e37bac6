/*
 * Consumes every touch on its view while ProjectDetail2Activity has exactly one page view, so that
 * view's own touch handling is skipped. With no list or with several pages, touches pass through.
 */
package com.jalnedex.leader.activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

class TouchLockListener implements OnTouchListener {
    final ProjectDetail2Activity activity;

    TouchLockListener(ProjectDetail2Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return activity.pageViews != null && activity.pageViews.size() == 1;
    }
}
