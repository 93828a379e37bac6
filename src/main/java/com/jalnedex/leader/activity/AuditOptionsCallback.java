package com.jalnedex.leader.activity;

import android.widget.Toast;

import com.bilin.zzx.lead.R;
import com.jalnedex.zzx.leader.model.CheckOptionMap;
import com.jalnedex.zzx.leader.remoteconfig.OptionMapCallback;

/**
 * Remembers the keyword until the option map arrives. An empty or null map shows the same failure
 * toast as the info callback.
 */
class AuditOptionsCallback implements OptionMapCallback {
    private final String keyword;
    final AuditDetailActivity activity;

    AuditOptionsCallback(AuditDetailActivity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public void onOptionMapLoaded(CheckOptionMap checkMap) {
        if (checkMap != null && !checkMap.isEmpty()) {
            // Loads the check list for the keyword before the map is shown.
            activity.loadQualityCheckList(keyword);
            activity.showQualityChecks(checkMap);
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.error_get_audit_info_failed), Toast.LENGTH_SHORT).show();
        }
    }
}
