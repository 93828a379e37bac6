/*
 * Handles the template list screen's header. Back closes it, and the new-template button opens
 * TemplateEditActivity with no extras, expecting a result under request code 18.
 */
package com.jalnedex.leader.activity;

import android.content.Intent;
import android.view.View;

import com.bilin.zzx.lead.R;

/**
 * 报价模板编辑事件监听器
 *
 */
class PriceTemplateClickListener implements View.OnClickListener {
    
    final PriceTemplateActivity activity;
    
    PriceTemplateClickListener(PriceTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
        case R.id.header_back:
            activity.finish();
            break;

        case R.id.template_new_btn:
            Intent intent = new Intent(activity, TemplateEditActivity.class);
            activity.startActivityForResult(intent, 18);
            break;

        default:
            break;
        }
    }

}
