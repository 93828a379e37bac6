package com.jalnedex.leader.activity;

import android.widget.Toast;

import com.bilin.zzx.lead.R;
import com.jalnedex.zzx.leader.model.CheckOptionMap;
import com.jalnedex.zzx.leader.remoteconfig.OptionMapCallback;

/**
 * Keeps the check list until the option map arrives. An empty or null map shows the same failure
 * toast as the info callback.
 */
class AuditOptionsCallback implements OptionMapCallback {
    private final String checkListJson;
    final AuditDetailActivity activity;

    AuditOptionsCallback(AuditDetailActivity activity, String checkListJson) {
        this.activity = activity;
        this.checkListJson = checkListJson;
    }

    @Override
    public void onOptionMapLoaded(CheckOptionMap checkMap) {
        if (checkMap != null && !checkMap.isEmpty()) {
            // Loads the check list from that JSON before the map is shown.
            activity.loadQualityCheckList(checkListJson);
            activity.showQualityChecks(checkMap);
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.error_get_audit_info_failed), Toast.LENGTH_SHORT).show();
        }
    }
}
