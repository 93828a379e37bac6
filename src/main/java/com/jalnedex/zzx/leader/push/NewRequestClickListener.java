/*
 * Handles the dialog button for a new request by opening RequestDetailActivity with the push's
 * project id as project_id.
 */
package com.jalnedex.zzx.leader.push;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.jalnedex.leader.activity.RequestDetailActivity;

class NewRequestClickListener implements DialogInterface.OnClickListener {

    private final String projectId;
    private final Context context;
    final MessageReceiver receiver;

    NewRequestClickListener(MessageReceiver receiver, Context context, String projectId) {
        this.receiver = receiver;
        this.context = context;
        this.projectId = projectId;
    }

    /**
     * NEW_TASK lets the start succeed from the receiver's non-activity context. An empty id, from
     * a push without notification_detail, is passed through unchanged, and SINGLE_TOP reuses the
     * detail screen only when it is already on top.
     */
    public void onClick(DialogInterface dialogInterface, int i) {
        Intent activityIntent = new Intent(context, RequestDetailActivity.class);
        // 跳转到特定页面
        activityIntent.putExtra("project_id", projectId);
        activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP); // 如果此界面存在，则调到此界面上
        context.startActivity(activityIntent);
    }
}
