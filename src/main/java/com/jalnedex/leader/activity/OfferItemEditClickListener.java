/*
 * Maps the offer item editor's buttons to the activity. Back closes it without calling saveItem,
 * remove deletes the item, the minus and plus icons change the quantity and confirm saves.
 */
package com.jalnedex.leader.activity;

import android.view.View;

import com.bilin.zzx.lead.R;

/**
 * 报价子项编辑界面按钮事件监听器
 *
 */
class OfferItemEditClickListener implements View.OnClickListener {

    final OfferItemEditActivity activity;

    OfferItemEditClickListener(OfferItemEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
        case R.id.back_icon:
            activity.finish();
            break;

        case R.id.remove_btn:
            activity.removeItem();
            break;

        case R.id.minus_icon:
            // The step is fixed here at one unit down or up; any limit on the resulting quantity
            // is up to adjustQuantity.
            activity.adjustQuantity(-1);
            break;

        case R.id.add_icon:
            activity.adjustQuantity(1);
            break;

        case R.id.confirm_btn:
            activity.saveItem();
            break;

        default:
            break;
        }

    }

}
