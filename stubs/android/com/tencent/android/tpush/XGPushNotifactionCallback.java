// Stand-in for the Tencent XG push SDK (com.tencent.android.tpush), which is not served under this
// package name: the app's hook for a notification before it is shown.
package com.tencent.android.tpush;

public interface XGPushNotifactionCallback {
    void handleNotify(XGNotifaction notifaction);
}
