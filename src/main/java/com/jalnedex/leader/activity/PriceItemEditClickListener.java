/*
 * Handles the price item editor's two buttons: back closes the screen without calling
 * submitResult, and confirm calls submitResult. Other ids do nothing.
 */
package com.jalnedex.leader.activity;

import android.view.View;

import com.bilin.zzx.lead.R;

/**
 * 报价子项编辑界面按钮事件监听器
 *
 */
class PriceItemEditClickListener implements View.OnClickListener {

    final PriceItemEditActivity activity;

    PriceItemEditClickListener(PriceItemEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
        case R.id.back_icon:
            activity.finish();
            break;

        case R.id.confirm_btn:
            activity.submitResult();
            break;

        default:
            break;
        }

    }

}
