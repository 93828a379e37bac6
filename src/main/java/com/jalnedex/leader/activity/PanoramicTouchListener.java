/*
 * Watches touches on the panoramic view without acting on them.
 */
package com.jalnedex.leader.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * 屏幕触摸事件监听器
 *
 */
class PanoramicTouchListener implements View.OnTouchListener {

    final PanoramicActivity activity;

    PanoramicTouchListener(PanoramicActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_MOVE:

            break;

        default:
            break;
        }

        // Returning false leaves the event unconsumed, so the touched view still runs its own
        // handling.
        return false;
    }

}
