/*
 * Writes push records as rows of the notification table through one NotificationDbHelper per
 * store. getInstance hands out a shared store, and saveNotification maps each record field to a
 * column.
 */
package com.jalnedex.zzx.leader.push;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class NotificationStore {
    private static NotificationStore instance = null; // 单例模式， 默认初始化为空
    private NotificationDbHelper dbHelper;


    public NotificationStore(Context context) {
        dbHelper = new NotificationDbHelper(context);

    }

    /**
     * Synchronized so concurrent first calls create only one store; the first caller's context
     * builds the helper, and contexts passed later are ignored.
     */
    public synchronized static NotificationStore getInstance(Context context) {
        if (instance == null){
            instance = new NotificationStore(context);     }
        return instance;
    }

    public void saveNotification(NotificationRecord record){
        // Each save asks the helper for a writable database; the handle is not closed here.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("msg_id", record.getMsgId());
        values.put("title", record.getTitle());
        values.put("content", record.getContent());
        values.put("activity", record.getActivity());
        // The int action type is boxed for ContentValues, and a null msgId is stored as NULL.
        values.put("notificationActionType", Integer.valueOf(record.getActionType()));
        values.put("update_time", record.getUpdateTime());

        // insert reports failure by returning -1 instead of throwing; that result is not checked,
        // so a failed save produces no error here.
        db.insert("notification", null, values);

    }
}
