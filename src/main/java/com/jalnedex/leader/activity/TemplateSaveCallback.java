/*
 * On a successful save, finishes the editor with RESULT_OK and an empty intent. On failure it
 * shows the update-template error toast and leaves the screen open.
 */
package com.jalnedex.leader.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.bilin.zzx.lead.R;
import com.jalnedex.zzx.leader.activity.refresh.BooleanCallback;

class TemplateSaveCallback extends BooleanCallback {
    final TemplateEditActivity activity;

    TemplateSaveCallback(TemplateEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean result) {
        if (result) {
            activity.setResult(Activity.RESULT_OK, new Intent());
            activity.finish();
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.error_update_template), Toast.LENGTH_SHORT).show();
        }
    }
}
