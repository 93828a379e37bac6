/*
 * Routes the room screen's buttons to the activity. Back closes the screen without setting a
 * result here, the adjust button opens the adjustment page, and the save button starts saving the
 * offer.
 */
package com.jalnedex.leader.activity;

import android.view.View;

import com.bilin.zzx.lead.R;

/**
 * 报价界面按钮事件监听器
 *
 */
class OfferRoomClickListener implements View.OnClickListener {

    final OfferRoomActivity activity;

    OfferRoomClickListener(OfferRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
        case R.id.header_back:
            activity.finish();
            break;

        case R.id.room_adjust_btn:

            activity.openAdjustPage();
            break;

        case R.id.save_offer_button:
            activity.saveOffer();
            break;

        default:
            break;
        }

    }

}
