/*
 * Sends one empty message from a background thread to the activity's handler, whose looper thread
 * handles it.
 */
package com.jalnedex.leader.activity;

class StartMessageThread extends Thread {
    final StartActivity activity;

    StartMessageThread(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.sendMessage(activity.handler.obtainMessage());
    }
}
