/*
 * Reacts to the user-info broadcast only when its need_refreshInfo extra is "Y". It then reloads
 * the cached leader info and updates the name and head photo on the profile screen. Each value is
 * applied only when the cached one is non-empty and differs from what the activity holds, which
 * avoids reloading an unchanged image.
 */
package com.jalnedex.leader.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.leader.DisplayOptions;
import com.jalnedex.leader.util.CommonUtil;
import com.jalnedex.leader.util.UserPrefs;
import com.jalnedex.zzx.leader.model.LeaderInfo;

class UserInfoReceiver extends BroadcastReceiver {

    final MyselfInfoActivity activity;

    UserInfoReceiver(MyselfInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(MyselfInfoActivity.TAG, "init user broadcast received.");
        String needRefreshInfo = intent.getStringExtra("need_refreshInfo");
        if ("Y".equals(needRefreshInfo)) {
            LeaderInfo info = UserPrefs.getLeaderInfo(activity);
            String name = info.getLeader_name();
            String photoUrl = info.getLeader_headphoto();
            if (!CommonUtil.isEmpty(name) && !name.equals(activity.leaderName)) {
                activity.leaderName = name;
                activity.nameView.setText(activity.leaderName);
            }
            if (!CommonUtil.isEmpty(photoUrl) && !photoUrl.equals(activity.headPhotoUrl)) {
                activity.headPhotoUrl = photoUrl;
                // The thumbnail adds an image query for a 120 by 120 size, so 'p.jpg' becomes
                // 'p.jpg?imageView2/1/w/120/h/120'.
                activity.headPhotoThumbUrl = activity.headPhotoUrl + "?imageView2/1/w/120/h/120";
                ImageLoader.getInstance().displayImage(activity.headPhotoThumbUrl, activity.headImage, DisplayOptions.getInstance()
                        .getDisplayOptions());
            }
        }
    }
}
