/*
 * Click handler for the projects screen. Back finishes the activity, and the new-project button
 * starts project creation with request code 1. The source filters set the activity's
 * showSelfSource and showPlatformSource flags and then refresh the list. A click on the no-network
 * view retries the load.
 */
package com.jalnedex.leader.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import com.bilin.zzx.lead.R;

class MyProjectsClickListener implements android.view.View.OnClickListener {

    final MyProjectsActivity activity;

    MyProjectsClickListener(MyProjectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_back:
                activity.finish();
                break;
            case R.id.proj_new_btn:
                Intent i = new Intent(activity, CreateProjectActivity.class);
                activity.startActivityForResult(i, 1);
                break;
            case R.id.source_self:
                Log.d(MyProjectsActivity.TAG, "self checkbox clicked");
                // Android has already toggled the clicked checkbox, so its new checked state is
                // copied straight into the flag.
                activity.showSelfSource = ((CheckBox) v).isChecked();
                activity.refreshList();
                break;
            case R.id.source_platform:
                activity.showPlatformSource = ((CheckBox) v).isChecked();
                activity.refreshList();
                break;
            case R.id.source_self_con:
                Log.d(MyProjectsActivity.TAG, "self checkbox container clicked");
                CheckBox selfBox = (CheckBox) v.findViewById(R.id.source_self);
                // A click on the container does not toggle the box, so its state is inverted by
                // hand and written back. This keeps the box and the flag in step.
                activity.showSelfSource = selfBox.isChecked() ? false : true;
                selfBox.setChecked(activity.showSelfSource);
                activity.refreshList();
                break;
            case R.id.source_platform_con:
                Log.d(MyProjectsActivity.TAG, "platform checkbox container clicked");
                CheckBox platformBox = (CheckBox) v.findViewById(R.id.source_platform);
                // Same inversion as the self container: a checked box sets the flag to false and
                // is then unchecked to match.
                activity.showPlatformSource = platformBox.isChecked() ? false : true;
                platformBox.setChecked(activity.showPlatformSource);
                activity.refreshList();
                break;
            case R.id.no_network_content:
                Log.d(MyProjectsActivity.TAG, "no network clicked");
                activity.loadProjects(false);
                break;
        }
    }
}
