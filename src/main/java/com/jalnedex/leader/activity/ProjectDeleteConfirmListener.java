/*
 * Confirm handler of the project delete dialog in MyProjectsActivity: it drops the row at once,
 * then posts the delete request on the thread pool, with the activity's handler receiving the
 * reply.
 */
package com.jalnedex.leader.activity;

import android.content.DialogInterface;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.jalnedex.leader.task.HttpPostTask;
import com.jalnedex.leader.task.ThreadPool;

class ProjectDeleteConfirmListener implements DialogInterface.OnClickListener {

    final MyProjectsActivity activity;
    private final int position;
    private final String projectId;

    ProjectDeleteConfirmListener(MyProjectsActivity activity, int position, String projectId) {
        this.activity = activity;
        this.position = position;
        this.projectId = projectId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The row leaves the list before the server answers, so position must still match the
        // adapter when the dialog is confirmed.
        activity.projectAdapter.removeItem(position);
        List<NameValuePair> parameters = new ArrayList<NameValuePair>();
        parameters.add(new BasicNameValuePair("projId", projectId));
        // The current time in milliseconds makes each request's parameters differ.
        parameters.add(new BasicNameValuePair("random", System.currentTimeMillis() + ""));
        activity.loadingBar.setVisibility(View.VISIBLE);
        ThreadPool.execute(new HttpPostTask(activity.handler, "https://api.leader-app.example/project/delete/json", parameters, 0));
    }
}
