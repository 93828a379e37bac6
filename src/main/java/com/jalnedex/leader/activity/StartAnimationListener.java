/*
 * Moves the start screen to its next word each time an animation ends, by calling showNextWord.
 * Start and repeat events are ignored.
 */
package com.jalnedex.leader.activity;

import android.view.animation.Animation;

class StartAnimationListener implements Animation.AnimationListener {
    final StartActivity activity;
    @Override
    public void onAnimationEnd(Animation animation) {
        activity.showNextWord();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}

    @Override
    public void onAnimationStart(Animation animation) {}

    StartAnimationListener(StartActivity activity) {
        this.activity = activity;
    }
}
