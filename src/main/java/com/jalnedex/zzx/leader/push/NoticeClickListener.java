/*
 * Handles the dialog button for a platform notice by opening NoticeActivity with no extras.
 */
package com.jalnedex.zzx.leader.push;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.jalnedex.leader.activity.NoticeActivity;

class NoticeClickListener implements DialogInterface.OnClickListener {

    private final Context context;
    final MessageReceiver receiver;


    NoticeClickListener(MessageReceiver receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    /**
     * The dialog and button index are ignored; NEW_TASK is needed because the stored context is
     * not an activity, and SINGLE_TOP reuses NoticeActivity when it is already on top.
     */
    public void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent(context, NoticeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP); // 如果此界面存在，则调到此界面上
        context.startActivity(intent);
    }
}
