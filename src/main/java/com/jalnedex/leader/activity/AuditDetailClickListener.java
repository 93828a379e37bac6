/*
 * Closes the audit detail screen when audit_back is tapped and plays roll_down as its exit
 * animation, with no enter animation.
 */
package com.jalnedex.leader.activity;

import android.view.View;

import com.bilin.zzx.lead.R;

class AuditDetailClickListener implements View.OnClickListener {
    final AuditDetailActivity activity;

    AuditDetailClickListener(AuditDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.audit_back:
            activity.finish();
            // Has to come right after finish so the override applies to this exit.
            activity.overridePendingTransition(0, R.anim.roll_down);
            return;
        }
    }
}
