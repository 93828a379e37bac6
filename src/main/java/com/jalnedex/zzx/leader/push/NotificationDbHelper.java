/*
 * Opens the notification.db SQLite database at schema version 1 and creates its one table on first
 * open.
 */
package com.jalnedex.zzx.leader.push;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class NotificationDbHelper extends SQLiteOpenHelper {

    NotificationDbHelper(Context context) {
        super(context, "notification.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The table has no key or constraints, so duplicate msg_id rows are accepted.
        db.execSQL("CREATE TABLE notification (msg_id INTEGER, title TEXT, content TEXT, activity TEXT, "
                + "notificationActionType INTEGER, update_time TEXT)");
    }

    /**
     * Raising the version leaves the existing table untouched.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
