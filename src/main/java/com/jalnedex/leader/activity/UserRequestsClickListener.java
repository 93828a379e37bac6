/*
 * On any click, goes to MainActivity with FLAG_ACTIVITY_CLEAR_TOP, which closes the activities
 * above an existing MainActivity, and then finishes this screen.
 */
package com.jalnedex.leader.activity;

import android.content.Intent;
import android.view.View;

class UserRequestsClickListener implements View.OnClickListener {
    final UserRequestsActivity activity;

    UserRequestsClickListener(UserRequestsActivity activity) {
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
