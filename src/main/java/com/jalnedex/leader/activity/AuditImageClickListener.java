/*
 * Opens ImageSwipeActivity for a tapped audit image. It passes the activity's comments and
 * imageUrls and the tapped grid position as extras, and uses a fade in and fade out transition.
 */
package com.jalnedex.leader.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class AuditImageClickListener implements AdapterView.OnItemClickListener {
    final AuditDetailActivity activity;

    AuditImageClickListener(AuditDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        Intent intent = new Intent(activity, ImageSwipeActivity.class);
        intent.putExtra("com.jalnedex.zzx.leader.IMAGE_NAME_LIST", activity.comments);
        intent.putExtra("com.jalnedex.zzx.leader.IMAGE_LIST", activity.imageUrls);
        intent.putExtra("com.jalnedex.zzx.leader.IMAGE_POSITION", position);
        activity.startActivity(intent);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
