/*
 * Handles the answer to creating an offer for OfferDetailActivity. On success it installs the
 * prepared offer, records the new id, marks the request as not yet submitted, shows the content
 * and refreshes the rooms. On failure it only shows a toast.
 */
package com.jalnedex.leader.activity;

import android.view.View;
import android.widget.Toast;

import com.bilin.zzx.lead.R;
import com.jalnedex.zzx.leader.activity.refresh.OfferCallback;
import com.jalnedex.zzx.leader.model.OfferInfo;

/**
 * 生成报价回调
 *
 */
class CreateOfferCallback implements OfferCallback {
    
    final OfferDetailActivity activity;
    /**
     * The offer that was sent. It replaces activity.offerInfo only after success, so a failed
     * creation keeps the previous offer.
     */
    private final OfferInfo offerInfo;
    
    CreateOfferCallback(OfferDetailActivity activity, OfferInfo offerInfo) {
        
        this.activity = activity;
        this.offerInfo = offerInfo;
    }

    @Override
    public void onOfferResult(boolean result, String id) {

        if (result) {

            activity.offerInfo = offerInfo;

            activity.requestOffer.setOfferId(id);
            activity.requestOffer.setOfferStatus("未提交");
            // The cast truncates the discounted price toward zero before it becomes text, so
            // 1280.75 becomes "1280".
            activity.requestOffer.setOfferPrice((int) activity.offerInfo
                    .getDiscPrice() + "");
            activity.resultChanged = true;

            activity.contentLayout.setVisibility(View.VISIBLE);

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
