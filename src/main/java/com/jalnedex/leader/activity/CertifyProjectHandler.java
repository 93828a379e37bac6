/*
 * Handles the reply to certifying a project in ProjectDetail2Activity. msg.what picks the branch:
 * 404 and 100 each show their own toast, and 200 carries the response text in msg.obj. A reply
 * that JsonParser.isSuccess accepts makes the activity call loadProjectDetail(false); any other
 * outcome shows the certify-failed toast. The loading bar is hidden last on every path.
 */
package com.jalnedex.leader.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.bilin.zzx.lead.R;
import com.jalnedex.leader.util.JsonParser;

class CertifyProjectHandler extends Handler {
    final ProjectDetail2Activity activity;

    CertifyProjectHandler(ProjectDetail2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Stays null unless what is 200. So a 404 or 100 reply shows two toasts: its own, then the
        // certify-failed one.
        String result = null;

        if (msg.what == 404) {
            Toast.makeText(activity, activity.getResources().getString(R.string.url_address_error), Toast.LENGTH_SHORT).show();
        }
        else if (msg.what == 100) {
            Toast.makeText(activity, activity.getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
        }
        else if (msg.what == 200) {
            result = (String) msg.obj;
        }
        Log.d(ProjectDetail2Activity.LOG_TAG, (new StringBuilder("result = ")).append(result).toString());
        if (result != null && JsonParser.isSuccess(result)) {
            activity.loadProjectDetail(false);
        }
        else {
            Toast.makeText(activity, activity.getResources().getString(R.string.error_certify_project_failed), Toast.LENGTH_SHORT).show();
        }

        // Runs after success and failure alike, so the bar never stays up once a reply arrives.
        activity.loadingBar.setVisibility(View.GONE);
    }
}
