/*
 * Intercepts each push notification. It writes the notification to the log under the tag "test"
 * with a fixed prefix, reads its title, content and custom content, and then calls doNotify on it.
 */
package com.jalnedex.leader.activity;

import android.util.Log;

import com.tencent.android.tpush.XGNotifaction;
import com.tencent.android.tpush.XGPushNotifactionCallback;

class StartPushCallback implements XGPushNotifactionCallback {
    final StartActivity activity;

    StartPushCallback(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleNotify(XGNotifaction notifaction) {
        Log.i("test", (new StringBuilder("\u5904\u7406\u4fe1\u9e3d\u901a\u77e5\uff1a")).append(notifaction).toString());
        notifaction.getTitle();
        notifaction.getContent();
        notifaction.getCustomContent();
        notifaction.doNotify();
    }
}
