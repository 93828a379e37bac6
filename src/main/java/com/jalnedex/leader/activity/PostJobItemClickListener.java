/*
 * Opens the editor for a tapped job post, passing that job's id, active flag, type and price, and
 * waits for its result under request code 1.
 */
package com.jalnedex.leader.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.jalnedex.zzx.leader.model.RecruitmentInfo;

/**
 * 任务点击监听器
 *
 */
class PostJobItemClickListener implements AdapterView.OnItemClickListener {

    final PostJobActivity activity;

    PostJobItemClickListener(PostJobActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {

        Log.d(PostJobActivity.tag, "job " + position +  " clicked");

        Intent intent = new Intent(activity, EditJobPostActivity.class);

        // The position indexes activity.jobs directly, so the list rows must match that list one
        // to one and in the same order.
        intent.putExtra("jobId", ((RecruitmentInfo) activity.jobs.get(position)).getJobId());
        intent.putExtra("active", ((RecruitmentInfo) activity.jobs.get(position)).getJobActive());
        intent.putExtra("jobtype", ((RecruitmentInfo) activity.jobs.get(position)).getJobType());
        intent.putExtra("price", ((RecruitmentInfo) activity.jobs.get(position)).getJobPrice());

        activity.startActivityForResult(intent, 1);
    }

}
