// Stand-in for the Tencent XG push SDK (com.tencent.android.tpush), which is not served under this
// package name. A push arrives as a broadcast sent to the app's package (Intent.setPackage):
// ACTION_PUSH_MESSAGE delivers a pass-through message to onTextMessage; ACTION_FEEDBACK delivers an
// operation result or a notification event, the int extra EXTRA_FEEDBACK_TYPE choosing the callback;
// a shown notification is first handed to the XGPushNotifactionCallback set with XGPushManager.
// The other extras carry the fields of the result objects.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {

    public static final String ACTION_PUSH_MESSAGE = "com.tencent.android.tpush.action.PUSH_MESSAGE";
    public static final String ACTION_FEEDBACK = "com.tencent.android.tpush.action.FEEDBACK";

    /** int extra of a FEEDBACK broadcast: one of the TYPE_ values below. */
    public static final String EXTRA_FEEDBACK_TYPE = "feedback_type";
    public static final int TYPE_REGISTER = 1;
    public static final int TYPE_UNREGISTER = 2;
    public static final int TYPE_SET_TAG = 3;
    public static final int TYPE_DELETE_TAG = 4;
    public static final int TYPE_NOTIFACTION_SHOWED = 5;
    public static final int TYPE_NOTIFACTION_CLICKED = 6;

    /** long extras (any number type is read). */
    public static final String EXTRA_MSG_ID = "msg_id";
    public static final String EXTRA_ACTION_TYPE = "action_type";
    /** int extras (any number type is read). */
    public static final String EXTRA_NOTIFICATION_ACTION_TYPE = "notification_action_type";
    public static final String EXTRA_ERROR_CODE = "error_code";
    /** String extras. */
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_CUSTOM_CONTENT = "custom_content";
    public static final String EXTRA_ACTIVITY = "activity";
    public static final String EXTRA_TAG_NAME = "tag_name";
    public static final String EXTRA_TOKEN = "token";

    @Override
    public void onReceive(Context context, Intent intent) {
        String title = intent.getStringExtra(EXTRA_TITLE);
        String content = intent.getStringExtra(EXTRA_CONTENT);
        String customContent = intent.getStringExtra(EXTRA_CUSTOM_CONTENT);
        if (ACTION_PUSH_MESSAGE.equals(intent.getAction())) {
            onTextMessage(context, new XGPushTextMessage(title, content, customContent));
            return;
        }
        if (!ACTION_FEEDBACK.equals(intent.getAction())) {
            return;
        }
        int errorCode = (int) number(intent, EXTRA_ERROR_CODE);
        long msgId = number(intent, EXTRA_MSG_ID);
        String activity = intent.getStringExtra(EXTRA_ACTIVITY);
        switch ((int) number(intent, EXTRA_FEEDBACK_TYPE)) {
        case TYPE_REGISTER:
            onRegisterResult(context, errorCode,
                    new XGPushRegisterResult(intent.getStringExtra(EXTRA_TOKEN)));
            break;
        case TYPE_UNREGISTER:
            onUnregisterResult(context, errorCode);
            break;
        case TYPE_SET_TAG:
            onSetTagResult(context, errorCode, intent.getStringExtra(EXTRA_TAG_NAME));
            break;
        case TYPE_DELETE_TAG:
            onDeleteTagResult(context, errorCode, intent.getStringExtra(EXTRA_TAG_NAME));
            break;
        case TYPE_NOTIFACTION_SHOWED:
            XGPushNotifactionCallback callback = XGPushManager.getNotifactionCallback();
            if (callback != null) {
                callback.handleNotify(new XGNotifaction(context, (int) msgId, title, content,
                        customContent));
            }
            onNotifactionShowedResult(context, new XGPushShowedResult(msgId, title, content,
                    customContent, activity, (int) number(intent, EXTRA_NOTIFICATION_ACTION_TYPE)));
            break;
        case TYPE_NOTIFACTION_CLICKED:
            onNotifactionClickedResult(context, new XGPushClickedResult(msgId, title, content,
                    customContent, activity, number(intent, EXTRA_ACTION_TYPE)));
            break;
        }
    }

    /** A numeric extra of any number type, 0 when absent. */
    private static long number(Intent intent, String name) {
        Bundle extras = intent.getExtras();
        Object value = extras == null ? null : extras.get(name);
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }

    public abstract void onRegisterResult(Context context, int errorCode,
            XGPushRegisterResult message);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult message);

    public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult message);
}
