/*
 * Handles the answer to updating an offer's price. The content is shown again whatever the
 * outcome, the new offer and its truncated price are taken on success, and a toast reports a
 * failure.
 */
package com.jalnedex.leader.activity;

import android.view.View;
import android.widget.Toast;

import com.bilin.zzx.lead.R;
import com.jalnedex.zzx.leader.activity.refresh.OfferCallback;
import com.jalnedex.zzx.leader.model.OfferInfo;

/**
 * 更新报价回调
 *
 */
class UpdatePriceCallback implements OfferCallback {
    
    final OfferDetailActivity activity;
    private final OfferInfo offerInfo;
    
    UpdatePriceCallback(OfferDetailActivity activity, OfferInfo offerInfo) {
        this.activity = activity;
        this.offerInfo = offerInfo;
    }


    @Override
    public void onOfferResult(boolean result, String id) {
        // This runs before the result is checked, so a failed update also leaves the content
        // visible, unlike CreateOfferCallback and GenerateOfferCallback.
        activity.contentLayout.setVisibility(View.VISIBLE);
        if (result) {
            // Unlike those two callbacks, this one touches neither the offer status nor
            // resultChanged.
            activity.offerInfo = offerInfo;
            activity.requestOffer.setOfferPrice((int) activity.offerInfo
                    .getDiscPrice() + "");

            // 更新房间列表
            activity.refreshRoomList();
        } else {
            Toast.makeText(
                    activity,
                    activity.getResources().getString(
                            R.string.error_generate_offer), Toast.LENGTH_SHORT)
                    .show();
        }

    }
}
