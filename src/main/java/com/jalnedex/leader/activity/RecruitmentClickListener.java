/*
 * Routes RecruitmentActivity's header back button to finish and its post-job button to
 * openPostJob, by view id.
 */
package com.jalnedex.leader.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.bilin.zzx.lead.R;

class RecruitmentClickListener implements OnClickListener {
    final RecruitmentActivity activity;

    RecruitmentClickListener(RecruitmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // Any other view id does nothing, so one instance can serve both buttons.
        switch (v.getId()) {
            default:
                break;

            case R.id.header_back:
                activity.finish();
                break;

            case R.id.post_job_btn:
                activity.openPostJob();
                break;
        }
    }
}
