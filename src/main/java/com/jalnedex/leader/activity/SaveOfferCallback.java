/*
 * Handles the answer to saving an offer from the room screen. On success it writes the discounted
 * price and the offer as JSON back into the request object, returns RESULT_OK and closes the
 * screen. On failure it shows a toast and the screen stays open.
 */
package com.jalnedex.leader.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.bilin.zzx.lead.R;
import com.jalnedex.zzx.leader.activity.refresh.OfferCallback;
import com.jalnedex.zzx.leader.model.OfferInfo;
import com.jalnedex.zzx.leader.model.RequestOfferInfo;
import com.jalnedex.leader.util.CommonUtil;

/**
 * 保存报价回调
 *
 */
class SaveOfferCallback implements OfferCallback {

    final OfferRoomActivity activity;
    /**
     * Updated in place on success, so anything holding this same object sees the new price and
     * content.
     */
    private final RequestOfferInfo requestOffer;
    private final OfferInfo offer;
    
    SaveOfferCallback(OfferRoomActivity activity, 
            RequestOfferInfo requestOffer, OfferInfo offer) {
        
        this.activity = activity;
        this.requestOffer = requestOffer;
        this.offer = offer;
    }

    @Override
    public void onOfferResult(boolean result, String id) {
        if (result) {
            requestOffer.setOfferPrice((int) offer.getDiscPrice() + "");
            requestOffer.setOfferContent(CommonUtil.toJson(offer));

            // The returned Intent carries no extras; the caller gets only RESULT_OK.
            Intent data = new Intent();
            activity.setResult(Activity.RESULT_OK, data);

            activity.finish();
        } else {
            Toast.makeText(
                    activity,
                    activity.getResources().getString(
                            R.string.error_save_offer), Toast.LENGTH_SHORT)
                    .show();
        }
    }
    
}
