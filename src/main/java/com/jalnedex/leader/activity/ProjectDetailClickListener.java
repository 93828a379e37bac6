/*
 * Dispatches clicks on ProjectDetail2Activity's header and tab buttons by view id; unlisted ids
 * are ignored. Each of the four tab buttons picks one image list held by the activity. Design
 * templates and floor plans go to showDesignImages, construction and finish lists go to
 * showPostImages, and each tab marks its button as selected.
 */
package com.jalnedex.leader.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.bilin.zzx.lead.R;

class ProjectDetailClickListener implements OnClickListener {
    final ProjectDetail2Activity activity;

    ProjectDetailClickListener(ProjectDetail2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            default:
                break;

            case R.id.project_back:
                activity.closeActivity();
                break;
            case R.id.more_operation:
                activity.showMoreMenu();
                break;

            case R.id.design_template_btn:
                // On this tab the images are shown before the tab is selected; the other three
                // tabs select first.
                activity.showDesignImages(activity.designTemplateList);
                activity.selectTab(activity.designTemplateBtn);
                break;

            case R.id.layout_btn:
                activity.selectTab(activity.layoutBtn);
                activity.showDesignImages(activity.floorPlanList);
                break;

            case R.id.construct_btn:
                activity.selectTab(activity.constructBtn);
                activity.showPostImages(activity.constructList);
                break;

            case R.id.finish_btn:
                activity.selectTab(activity.finishBtn);
                activity.showPostImages(activity.finishList);
                break;

            case R.id.share:
                activity.shareProject();
                break;

            case R.id.img_mgmt:
                activity.openImageMgmt();
                break;
        }
    }
}
