package com.jalnedex.leader.activity;

import android.view.View;
import android.view.View.OnClickListener;

class RequestDetailLinkClickListener implements OnClickListener {
    final RequestDetailActivity activity;
    /**
     * Set at construction, so each link gets its own listener.
     */
    private final String url;

    RequestDetailLinkClickListener(RequestDetailActivity activity, String s) {
        this.activity = activity;
        url = s;
    }

    @Override
    public void onClick(View v) {
        activity.dialPhone(url);
    }
}
