/*
 * Handles the reply to a leader-info request: msg.what 200 carries the response body as a String,
 * while 404 and 100 only show a toast and leave response null. A parsed reply is checked against
 * the cached copy, cached, and bound to the activity with bindLeaderInfo. The activity's loaded
 * flag gates all view switching. Only before the first load does the handler swap the main and
 * no-network views and hide the progress bar, so later failures leave the screen as it was.
 */
package com.jalnedex.leader.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.bilin.zzx.lead.R;
import com.jalnedex.leader.util.CommonUtil;
import com.jalnedex.leader.util.JsonParser;
import com.jalnedex.leader.util.UserPrefs;
import com.jalnedex.zzx.leader.model.LeaderInfo;

class LeaderInfoHandler extends Handler {

    final MyselfInfoActivity activity;

    LeaderInfoHandler(MyselfInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * Reports a change when there is no cached info or the activity has not loaded yet. Otherwise
     * it compares certification status, account status and work city. Nulls become empty strings
     * first, so a null and an empty value count as equal.
     */
    private Boolean hasLeaderChanged(LeaderInfo newInfo) {
        LeaderInfo cachedInfo = UserPrefs.getLeaderInfo(activity);
        if (cachedInfo != null && activity.loaded) {
            if (!CommonUtil.emptyIfNull(cachedInfo.getLeader_certificationstatus()).equals(
                    CommonUtil.emptyIfNull(newInfo.getLeader_certificationstatus()))
                    || !CommonUtil.emptyIfNull(cachedInfo.getLeader_accountstatus()).equals(
                            CommonUtil.emptyIfNull(newInfo.getLeader_accountstatus()))
                    || !CommonUtil.emptyIfNull(cachedInfo.getLeader_workcity()).equals(
                            CommonUtil.emptyIfNull(newInfo.getLeader_workcity()))) {
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Only code 200 fills this, so any other what value, such as 500, takes the failure branch
        // below.
        String response = null;
        if (msg.what == 404) {
            Toast.makeText(activity,
                    activity.getResources().getString(R.string.url_address_error), Toast.LENGTH_SHORT).show();
        } else if (msg.what == 100) {
            Toast.makeText(activity,
                    activity.getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
        } else if (msg.what == 200) {
            response = (String) msg.obj;
        }
        if (response != null) {
            LeaderInfo info = JsonParser.parseLeaderInfo(response);
            if (info != null) {
                // 无缓存、尚未加载，或认证状态、账户状态、工作城市有变化时，发送广播重新注册推送
                if (hasLeaderChanged(info)) {
                    Intent i = new Intent("com.jalnedex.zzx.leader.inituser");
                    i.putExtra("need_regiterpush", "Y");
                    android.support.v4.content.LocalBroadcastManager.getInstance(activity).sendBroadcast(i);
                }
                // The cache is written only after hasLeaderChanged has read it, so the comparison
                // always sees the previous values.
                UserPrefs.saveLeaderInfo(activity, info);
                Log.d(MyselfInfoActivity.TAG, "get new leader info... and cached");
                activity.bindLeaderInfo(info, true);
                if (!activity.loaded) {
                    activity.mainView.setVisibility(View.VISIBLE);
                    activity.noNetworkView.setVisibility(View.GONE);
                }
            }
        } else {
            if (!activity.loaded) {
                activity.noNetworkView.setVisibility(View.VISIBLE);
                activity.mainView.setVisibility(View.GONE);
            }
        }
        // Runs after both branches, so before the first load the spinner is hidden on success and
        // on failure alike.
        if (!activity.loaded) {
            activity.progressBar.setVisibility(View.GONE);
        }
    }
}
