/*
 * Does the same as ProjectImageClickListener. A tapped project image opens ImageSwipeActivity with
 * ProjectDetail2Activity's tab texts, its image URLs and the tapped index.
 */
package com.jalnedex.leader.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;

class ProjectImageTagClickListener implements OnClickListener {
    final ProjectDetail2Activity activity;

    ProjectImageTagClickListener(ProjectDetail2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Log.d(ProjectDetail2Activity.LOG_TAG, (new StringBuilder("tag ")).append(v.getTag()).toString());
        // The Integer tag is both the start index and the switch: 999 suppresses the swipe screen.
        // A null or non-Integer tag throws when unboxed or cast.
        if ( ((Integer) v.getTag()).intValue() != 999) {
            Intent intent = new Intent(activity, ImageSwipeActivity.class);
            intent.putExtra("com.jalnedex.zzx.leader.IMAGE_NAME_LIST", activity.tabTexts);
            intent.putExtra("com.jalnedex.zzx.leader.IMAGE_LIST", activity.imageUrls);
            intent.putExtra("com.jalnedex.zzx.leader.IMAGE_POSITION", (Integer) v.getTag());
            activity.startActivity(intent);
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

        }
    }
}
