/*
 * Opens OfferDetailActivity from RequestDetailActivity and waits for its result.
 */
package com.jalnedex.leader.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class OfferClickListener implements OnClickListener {
    final RequestDetailActivity activity;

    OfferClickListener(RequestDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent it = new Intent(activity, OfferDetailActivity.class);
        // Android delivers the child's result to RequestDetailActivity.onActivityResult under
        // request code 9.
        activity.startActivityForResult(it, 9);
    }
}
