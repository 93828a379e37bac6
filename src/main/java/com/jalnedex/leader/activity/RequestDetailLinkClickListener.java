/*
 * Dials one phone number from RequestDetailActivity. The number is fixed when the listener is
 * made, so each link needs its own instance.
 */
package com.jalnedex.leader.activity;

import android.view.View;
import android.view.View.OnClickListener;

class RequestDetailLinkClickListener implements OnClickListener {
    final RequestDetailActivity activity;
    private final String phone;

    RequestDetailLinkClickListener(RequestDetailActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onClick(View v) {
        activity.dialPhone(phone);
    }
}
