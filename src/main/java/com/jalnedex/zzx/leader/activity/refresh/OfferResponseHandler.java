/*
 * Turns the reply to any offer request into an OfferResult and reports its success flag and offer
 * id to the stored callback. Codes 404 and 100 show a transport toast and leave the response null,
 * while 200 carries the text. The helper's progress bar is hidden last on each message.
 */
package com.jalnedex.zzx.leader.activity.refresh;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.bilin.zzx.lead.R;

/**
 * Suppresses the lint warning about a non-static Handler subclass that keeps a reference to its
 * owner.
 */
@SuppressLint("HandlerLeak")
class OfferResponseHandler extends Handler {
    final OfferRequestHelper owner;

    private OfferCallback callback;

    OfferResponseHandler(OfferRequestHelper helper, OfferCallback callback) {
        super();
        this.owner = helper;
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String responseString = null;

        if (msg.what == 404) {
            Toast.makeText(owner.context, owner.context.getResources().getString(R.string.url_address_error),
                    Toast.LENGTH_SHORT).show();
        } else if (msg.what == 100) {
            Toast.makeText(owner.context, owner.context.getResources().getString(R.string.network_error),
                    Toast.LENGTH_SHORT).show();
        } else if (msg.what == 200) {
            responseString = (String) msg.obj;
        }

        // Parsing is attempted for every message code, not only 200.
        OfferResult result = OfferRequestHelper.parseOfferResult(responseString);
        if (callback != null) {
            Log.d(OfferRequestHelper.tag, "success " + result.isSuccess() + " offer id = " + result.getOfferId());
            callback.onOfferResult(result.isSuccess(), result.getOfferId());
        }

        owner.progressBar.setVisibility(View.GONE);
    }
}
