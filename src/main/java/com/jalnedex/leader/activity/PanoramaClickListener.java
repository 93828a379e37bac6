/*
 * Opens PanoramicActivity for one panorama of ProjectDetail2Activity. The viewer address is built
 * from the url captured when the listener is made.
 */
package com.jalnedex.leader.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class PanoramaClickListener implements OnClickListener {
    final ProjectDetail2Activity activity;
    private final String url;

    PanoramaClickListener(ProjectDetail2Activity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PanoramicActivity.class);
        // The captured url is appended as is into the html5 parameter of a fixed viewer address,
        // and the flash parameter is left empty. The whole address travels under the
        // PANORAMICACTIVITY extra key.
        intent.putExtra("com.jalnedex.zzx.leader.PANORAMICACTIVITY",
                (new StringBuilder("http://www.3kongjian.com//design/pano_view?html5=")).append(url).append("&flash=").
                        toString());
        activity.startActivity(intent);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
