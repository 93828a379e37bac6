/*
 * Back handler for the notice list: it starts the main activity with FLAG_ACTIVITY_CLEAR_TOP,
 * which clears activities above an existing instance, then finishes this one.
 */
package com.jalnedex.leader.activity;

import android.content.Intent;
import android.view.View;

class NoticeBackListener implements android.view.View.OnClickListener {

    final NoticeActivity activity;

    NoticeBackListener(NoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
