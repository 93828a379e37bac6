/*
 * Back handler for notice detail: it returns RESULT_OK with the activity's resultCode in the
 * 'result' extra and then finishes.
 */
package com.jalnedex.leader.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.bilin.zzx.lead.R;

class NoticeDetailBackListener implements android.view.View.OnClickListener {

    final NoticeDetailActivity activity;

    NoticeDetailBackListener(NoticeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only the header back button has a case, so clicks from any other view are ignored.
        switch (v.getId()) {
            case R.id.header_back:
                Intent intent = new Intent();
                intent.putExtra("result", activity.resultCode);
                Log.d(NoticeDetailActivity.TAG, "onClick result is: " + activity.resultCode);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                break;
        }
    }
}
