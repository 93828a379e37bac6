/*
 * Receives the leader-info fetch reply, parses it, caches a successful result through UserPrefs
 * and reports it to the optional callback. Codes 404 and 100 show a transport toast, and 200
 * carries the response text. Transport and parse failures both reach the callback as null. The
 * loader's progress bar is hidden last.
 */
package com.jalnedex.zzx.leader.activity.refresh;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.bilin.zzx.lead.R;
import com.jalnedex.zzx.leader.model.LeaderInfo;
import com.jalnedex.leader.util.JsonParser;
import com.jalnedex.leader.util.UserPrefs;

class LeaderInfoHandler extends Handler {
    final LeaderInfoLoader owner;

    private LeaderInfoCallback callback;

    LeaderInfoHandler(LeaderInfoLoader loader, LeaderInfoCallback callback) {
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

        if (responseString != null) {
            LeaderInfo info = JsonParser.parseLeaderInfo(responseString);
            if (info != null) {
                // Caching here lets a later load with fromCache true answer without a request.
                UserPrefs.saveLeaderInfo(owner.context, info);

                if (callback != null) {
                    callback.onLeaderInfo(info);
                }

            } else if (callback != null){
                callback.onLeaderInfo(null);
            }
        } else if (callback != null) {
            // A transport error reaches the callback as null, just like a parse failure.
            callback.onLeaderInfo(null);
        }

        owner.progressBar.setVisibility(View.GONE);
    }
}
