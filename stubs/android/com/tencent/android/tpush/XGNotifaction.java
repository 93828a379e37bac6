// Stand-in for the Tencent XG push SDK (com.tencent.android.tpush), which is not served under this
// package name: a notification handed to the XGPushNotifactionCallback; doNotify posts it to the
// system notification tray.
package com.tencent.android.tpush;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

public class XGNotifaction {

    private static final String CHANNEL_ID = "xg_push";

    private final Context context;
    private final int notifyId;
    private final String title;
    private final String content;
    private final String customContent;

    public XGNotifaction(Context context, int notifyId, String title, String content,
            String customContent) {
        this.context = context;
        this.notifyId = notifyId;
        this.title = title;
        this.content = content;
        this.customContent = customContent;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCustomContent() {
        return customContent;
    }

    public void doNotify() {
        NotificationManager manager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "推送",
                    NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(context.getApplicationInfo().icon).setContentTitle(title)
                .setContentText(content).setAutoCancel(true);
        manager.notify(notifyId, builder.build());
    }

    @Override
    public String toString() {
        return "XGNotifaction [notifyId=" + notifyId + ", title=" + title + ", content=" + content
                + ", customContent=" + customContent + "]";
    }
}
