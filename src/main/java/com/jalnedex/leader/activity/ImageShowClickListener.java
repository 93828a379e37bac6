/*
 * Opens a tapped image from RequestDetailActivity full-screen in ShowImageActivity.
 */
package com.jalnedex.leader.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class ImageShowClickListener implements OnClickListener {
    final RequestDetailActivity activity;

    ImageShowClickListener(RequestDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The view's tag must hold the image URL as a String. A fixed query suffix is appended
        // before it goes out as "imgUrl", and a null tag becomes the text "null".
        String url = (String) v.getTag();
        Intent it = new Intent(activity, ShowImageActivity.class);
        it.putExtra("imgUrl", (new StringBuilder(String.valueOf(url))).append("?imageMogr2/format/jpg").toString());
        activity.startActivity(it);
    }
}
