/*
 * Receives the loaded project detail for ProjectDetail2Activity. A non-null result is stored on
 * the activity, stamped with the activity's source, and split into design, floor-plan,
 * construction, finish and audit lists. Then the first tab is chosen and the info fragment is
 * notified. A null result ends the screen with an error toast, and onFinish hides the loading bar.
 */
package com.jalnedex.leader.activity;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.bilin.zzx.lead.R;
import com.jalnedex.zzx.leader.model.NewProjectDetailInfo;
import com.jalnedex.leader.loader.ObjectCallback;

class ProjectDetailInfoCallback extends ObjectCallback {
    final ProjectDetail2Activity activity;

    ProjectDetailInfoCallback(ProjectDetail2Activity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void onObjectLoaded(Object obj) {
        if (obj != null) {
            activity.detailInfo = (NewProjectDetailInfo) obj;
            // setSource writes the activity's source into the stored detail object, so later
            // readers of detailInfo see it.
            activity.detailInfo.setSource(activity.source);
            activity.designTemplateList = activity.detailInfo.getmDesignImageList();
            activity.floorPlanList = activity.detailInfo.getmDesignLayoutImageList();
            activity.constructList = activity.detailInfo.getmConstructImageList();
            activity.finishList = activity.detailInfo.getmFinishImageList();
            // auditInfoList holds the audit info list, not a fifth image list.
            activity.auditInfoList = activity.detailInfo.getmAuditInfoList();
            // Runs only after every list is assigned, so all four image lists are in place before
            // the initial tab is chosen.
            activity.selectInitialTab();
            Log.d(ProjectDetail2Activity.LOG_TAG, (new StringBuilder("info listener = ")).append(
                    activity.infoFragment).toString());
            // The info fragment may not be attached yet; then it only gets data through
            // detailInfo later.
            if (activity.infoFragment != null) {
                activity.infoFragment.onDetailLoaded(activity.detailInfo);
            }
        }
        else {
            Toast.makeText(activity, activity.getResources().getString(R.string.error_get_project_failed), Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    }
}
