/*
 * Leaves RequestDetailActivity for UserRequestsActivity, passing the activity's origin category as
 * "originCat".
 */
package com.jalnedex.leader.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class RequestsNavClickListener implements OnClickListener {
    final RequestDetailActivity activity;

    RequestsNavClickListener(RequestDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent it = new Intent(activity, UserRequestsActivity.class);
        it.putExtra("originCat", activity.originCategory);
        // CLEAR_TOP clears the activities above an existing
        // requests screen.
        it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(it);
        // This screen finishes right after starting the list, so it does not stay in the back
        // stack.
        activity.finish();
    }
}
