/*
 * Dispatches clicks on the offer detail screen by view id to the activity: back, discount popup,
 * template choice, comment editing and submission. Ids not listed are ignored.
 */
package com.jalnedex.leader.activity;

import android.view.View;

import com.bilin.zzx.lead.R;

/**
 * 报价详情点击事件监听器
 *
 */

class OfferDetailClickListener implements View.OnClickListener {

    final OfferDetailActivity activity;

    OfferDetailClickListener(OfferDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
        case R.id.header_back:

            // finishWithResult is used instead of finish, so leaving through the header back
            // button goes through the activity's own result handling.
            activity.finishWithResult();
            break;

        case R.id.discount_group:
            // Discount and template choice need an offer price and an editable request
            // (validateRequest); comment editing and submitting do not.
            if (activity.hasOfferPrice() && activity.validateRequest()) {
                activity.showPopup();
            }

            break;

        case R.id.template_bar:

            if (activity.hasOfferPrice() && activity.validateRequest()) {
                activity.selectTemplate();
            }

            break;

        case R.id.comment_bar:
            activity.openCommentEditor();
            break;

        case R.id.submit_offer_button:

            // Submission is routed through confirmSubmit rather than being sent from here.
            activity.confirmSubmit();
            break;

        default:
            break;
        }

    }

}
