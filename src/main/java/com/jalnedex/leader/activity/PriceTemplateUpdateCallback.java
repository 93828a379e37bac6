/*
 * Reacts to saving the template list. On success the templates are reloaded through loadTemplates;
 * on failure a toast reports the error and no reload happens.
 */
package com.jalnedex.leader.activity;

import android.widget.Toast;

import com.bilin.zzx.lead.R;
import com.jalnedex.zzx.leader.activity.refresh.BooleanCallback;

/**
 * 更新模板回调
 *
 */
class PriceTemplateUpdateCallback extends BooleanCallback {
    
    final PriceTemplateActivity activity;
    
    PriceTemplateUpdateCallback(PriceTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success) {
        
        if (success) {
            // 更新成功
            activity.loadTemplates(false);
        } else {
            // 更新失败
            Toast.makeText(activity,
                    activity.getResources().getString(R.string.error_update_template), Toast.LENGTH_SHORT)
                    .show();
        }
    }
    
}
