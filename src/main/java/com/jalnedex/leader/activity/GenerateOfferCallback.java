/*
 * Handles the answer to generating an offer for OfferDetailActivity, much like CreateOfferCallback
 * but without touching the offer id in requestOffer. On success it installs the offer, marks the
 * request as not yet submitted, shows the content and refreshes the rooms. On failure it only
 * shows a toast.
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
class GenerateOfferCallback implements OfferCallback {
    
    final OfferDetailActivity activity;
    /**
     * Becomes activity.offerInfo only on success, so a failure leaves the old offer and the
     * content visibility unchanged.
     */
    private final OfferInfo offerInfo;
    
    GenerateOfferCallback(OfferDetailActivity activity, OfferInfo offerInfo) {
        
        this.activity = activity;
        this.offerInfo = offerInfo;
    }

    @Override
    public void onOfferResult(boolean result, String id) {

        if (result) {

            activity.offerInfo = offerInfo;

            activity.requestOffer.setOfferStatus("未提交");
            activity.requestOffer.setOfferPrice((int) activity.offerInfo
                    .getDiscPrice() + "");
            // Flags the change on the activity; SubmitOfferCallback sets the same flag after a
            // submission.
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
