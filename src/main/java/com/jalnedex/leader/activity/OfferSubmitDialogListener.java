/*
 * On any button of the submit dialog, since which is ignored, it sets the requested offer's status
 * to the submitted value. A helper tied to the activity's progress bar sends the request, and
 * SubmitOfferCallback handles the reply.
 */
package com.jalnedex.leader.activity;

import android.content.DialogInterface;

import com.jalnedex.zzx.leader.activity.refresh.OfferRequestHelper;

class OfferSubmitDialogListener implements DialogInterface.OnClickListener {

    final OfferDetailActivity activity;

    OfferSubmitDialogListener(OfferDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        OfferRequestHelper helper = new OfferRequestHelper(
                activity, activity.progressBar);
        helper.updateOfferStatus(activity.requestOffer.getOfferId(), "已提交",
                new SubmitOfferCallback(this));
    }
}
