/*
 * Receives the reply to the SOC name search and updates the suggestion list. It always hides the
 * loading bar first, then acts on message.what. 404 and 100 show an error toast. 200 replaces
 * socList with the parsed names, or with the typed text alone when none parse, and then notifies
 * socAdapter. Any other code changes nothing else.
 */
package com.jalnedex.leader.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.bilin.zzx.lead.R;
import com.jalnedex.leader.util.JsonParser;
import com.jalnedex.zzx.leader.model.SocNameInfo;

import java.util.List;

class SocSelectionHandler extends Handler {
    final SocSelectionActivity activity;

    SocSelectionHandler(SocSelectionActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        // Hidden for every message, including codes not handled below.
        activity.loadingBar.setVisibility(View.GONE);
        if (message.what == 404) {
            Toast.makeText(activity, "找不到地址", Toast.LENGTH_LONG).show();
            return;
        }
        if (message.what == 100) {
            Toast.makeText(activity, activity.getResources().getString(R.string.network_error), Toast.LENGTH_LONG).show();
            return;
        }
        if (message.what == 200) {
            String result = (String) message.obj;
            Log.d(SocSelectionActivity.TAG, "loginHand result is " + result);
            // A null obj under 200 leaves socList as it was.
            if (result != null) {
                // Cleared before parsing, so names from an earlier search never mix with the new
                // ones.
                activity.socList.clear();
                List resultList = JsonParser.parseSocNames(result);
                if (resultList != null && resultList.size() > 0) {
                    Log.d(SocSelectionActivity.TAG, "search result is " + resultList.size());
                    int i = 0;
                    while (i < resultList.size()) {
                        activity.socList.add(resultList.get(i));
                        i += 1;
                    }
                } else {
                    // no suggestion found: offer the typed text itself
                    SocNameInfo socInfo = new SocNameInfo();
                    // Reads the field when the message is handled, which can differ from the
                    // searched text if the user typed in between.
                    socInfo.setComm(activity.searchEdit.getText().toString());
                    activity.socList.add(socInfo);
                }
                activity.socAdapter.notifyDataSetChanged();
            }
        }
    }
}
