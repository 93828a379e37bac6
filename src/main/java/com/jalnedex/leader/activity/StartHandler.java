package com.jalnedex.leader.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;

import com.jalnedex.zzx.leader.update.UpdateChecker;

/**
 * Runs the update check on the start screen's handler.
 */
class StartHandler extends Handler {
    final StartActivity activity;

    StartHandler(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // from API level 9 on, relax the thread policy so network access is allowed on this thread
        if (Build.VERSION.SDK_INT > 8) {
            StrictMode.ThreadPolicy threadPolicy = (new android.os.StrictMode.ThreadPolicy.Builder()).permitAll().build();
            StrictMode.setThreadPolicy(threadPolicy);
        }
        // use UpdateChecker to check update
        SharedPreferences settings = activity.getSharedPreferences("jalnedex_leader", Context.MODE_PRIVATE);
        // The flag defaults to false when it has never been stored.
        boolean isManual = settings.getBoolean("is_manual", false);
        UpdateChecker updateChecker = new UpdateChecker(activity);
        updateChecker.checkForUpdateOnStart(isManual);
    }
}
