/*
 * Handles the reply to loading one request in RequestDetailActivity. msg.what selects the case:
 * 404 and 100 show their own toasts, and 200 carries the response text. Parsed text refreshes the
 * stage, step icons and fields, is stored in the shared RequestOfferContext, and only then enables
 * the offer button. The loading bar is hidden whatever happened.
 */
package com.jalnedex.leader.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.bilin.zzx.lead.R;
import com.jalnedex.zzx.leader.model.RequestOfferContext;
import com.jalnedex.zzx.leader.model.RequestOfferInfo;
import com.jalnedex.leader.util.JsonParser;

class RequestDetailHandler extends Handler {
    final RequestDetailActivity activity;

    RequestDetailHandler(RequestDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Stays null for every what other than 200, which skips parsing; so a failed request shows
        // only its own toast.
        String result = null;

        if (msg.what == 404) {
            Toast.makeText(activity, activity.getResources().getString(R.string.url_address_error), Toast.LENGTH_SHORT).show();
        }
        else if (msg.what == 100) {
            Toast.makeText(activity, activity.getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
        }
        else if (msg.what == 200) {
            result = (String) msg.obj;
        }
        if (result != null) {
            RequestOfferInfo reqOffer = JsonParser.parseRequestOffer(result);
            // A null from JsonParser.parseRequestOffer counts as a bad reply. The error toast
            // shows and the offer button keeps its state.
            if (reqOffer == null) {
                Toast.makeText(activity, activity.getResources().getString(R.string.error_get_request_detail), Toast.LENGTH_SHORT).show();
            }
            else {
                // The stage is resolved before the step icons and fields are refreshed from it.
                activity.resolveRequestStage(reqOffer);
                activity.updateStepIcons();
                activity.bindRequestInfo(reqOffer);
                RequestOfferContext.getContext().setReqOfferInfo(reqOffer);
                // This is the only place the offer button is enabled, and only after a successful
                // parse.
                activity.offerButton.setEnabled(true);
            }
        }
        activity.loadingBar.setVisibility(View.GONE);
    }
}
