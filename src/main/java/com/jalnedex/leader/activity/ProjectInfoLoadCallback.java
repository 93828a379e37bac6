/*
 * Delivers a loaded ProjectInfo to ProjectDetailActivity. It stores the info, hands it to the info
 * fragment, and hands its post list to the image fragment; onFinish hides the loading bar.
 */
package com.jalnedex.leader.activity;

import android.content.Context;
import android.view.View;

import com.jalnedex.zzx.leader.model.ProjectInfo;
import com.jalnedex.leader.loader.ObjectCallback;

class ProjectInfoLoadCallback extends ObjectCallback {
    final ProjectDetailActivity activity;


    ProjectInfoLoadCallback(ProjectDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void onObjectLoaded(Object obj) {
        // A null result is dropped silently: projectInfo keeps its old value and no fragment is
        // told.
        if (obj != null) {
            activity.projectInfo = (ProjectInfo) obj;
            // Each fragment is told only if it has already attached.
            if (activity.infoFragment != null) {
                activity.infoFragment.onInfoLoaded(activity.projectInfo);
            }
            if (activity.imageFragment != null) {
                activity.imageFragment.onListLoaded(activity.projectInfo.getPostList());
            }
        }
    }
}
