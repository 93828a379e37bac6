/*
 * First step of loading audit details: the loaded content string is checked and, when present,
 * passed to the activity's fetchCheckOptions.
 */
package com.jalnedex.leader.activity;

import android.widget.Toast;

import com.bilin.zzx.lead.R;
import com.jalnedex.leader.util.CommonUtil;
import com.jalnedex.zzx.leader.remoteconfig.ContentCallback;

/**
 * Empty content shows the failure toast. Anything else is handed to fetchCheckOptions.
 */
class AuditInfoCallback implements ContentCallback {
    final AuditDetailActivity activity;

    AuditInfoCallback(AuditDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContentLoaded(String content) {
        if (CommonUtil.isEmpty(content)) {
            Toast.makeText(activity, activity.getResources().getString(R.string.error_get_audit_info_failed), Toast.LENGTH_SHORT).show();
        } else {
            // The content string is passed on unchanged.
            activity.fetchCheckOptions(content);
        }
    }
}
