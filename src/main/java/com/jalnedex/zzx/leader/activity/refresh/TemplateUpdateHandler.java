/*
 * Handles the reply to a price-template update. A 200 response is judged by JsonParser.isSuccess
 * and passed to the callback. A missing response shows a network-error toast and reports false.
 * The loader's progress bar is hidden on every message.
 */
package com.jalnedex.zzx.leader.activity.refresh;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.bilin.zzx.lead.R;
import com.jalnedex.leader.util.JsonParser;

class TemplateUpdateHandler extends Handler {
    final LeaderInfoLoader owner;

    private BooleanCallback callback;

    TemplateUpdateHandler(LeaderInfoLoader loader, BooleanCallback callback) {
        super();
        owner = loader;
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

        // With no callback, a received response goes unread and no toast is shown either way.
        if (responseString != null) {
            if (callback != null) {
                boolean success = JsonParser.isSuccess(responseString);
                callback.onResult(success);
            }
        } else {
            // This toast comes on top of the 404 or 100 toast above, so a transport failure shows
            // two toasts.
            Toast.makeText(owner.context, owner.context.getResources().getString(R.string.network_error),
                    Toast.LENGTH_SHORT).show();
            if (callback != null) {
                callback.onResult(false);
            }
        }

        owner.progressBar.setVisibility(View.GONE);
    }

}
