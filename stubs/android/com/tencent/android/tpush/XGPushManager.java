// Stand-in for the Tencent XG push SDK (com.tencent.android.tpush), which is not served under this
// package name. It keeps the registered account and the tag set in memory, so tests can read what
// the app registered; every operation succeeds at once.
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class XGPushManager {

    private static String account;
    private static XGPushNotifactionCallback notifactionCallback;
    private static final Set<String> tags = new LinkedHashSet<String>();

    private XGPushManager() {
    }

    public static synchronized void registerPush(Context context, String account,
            XGIOperateCallback callback) {
        XGPushManager.account = account;
        callback.onSuccess(null, 0);
    }

    public static synchronized void unregisterPush(Context context, XGIOperateCallback callback) {
        account = null;
        callback.onSuccess(null, 0);
    }

    public static synchronized void setTag(Context context, String tag) {
        tags.add(tag);
    }

    public static synchronized void deleteTag(Context context, String tag) {
        tags.remove(tag);
    }

    /** The callback is handed each notification as it arrives (see XGPushBaseReceiver). */
    public static synchronized void setNotifactionCallback(XGPushNotifactionCallback callback) {
        notifactionCallback = callback;
    }

    static synchronized XGPushNotifactionCallback getNotifactionCallback() {
        return notifactionCallback;
    }

    /** No activity is ever started from a push notification here, so there is no click result. */
    public static XGPushClickedResult onActivityStarted(Activity activity) {
        return null;
    }

    /** The account of the last registerPush, or null when unregistered. */
    public static synchronized String getAccount() {
        return account;
    }

    /** A copy of the tags set and not deleted, in the order they were set. */
    public static synchronized Set<String> getTags() {
        return Collections.unmodifiableSet(new LinkedHashSet<String>(tags));
    }
}
