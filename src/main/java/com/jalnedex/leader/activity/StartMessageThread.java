package com.jalnedex.leader.activity;

import android.os.Message;

/**
 * Posts one empty message to the activity's handler from a background thread, then ends.
 */
class StartMessageThread extends Thread {
    final StartActivity activity;

    StartMessageThread(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Message message = activity.handler.obtainMessage();
        activity.handler.sendMessage(message);
    }
}
