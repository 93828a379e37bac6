/*
 * Handles the reply to an unread-count request on the main thread: error codes show a toast, and a
 * successful reply is parsed into notice and request counts. The counts are saved to shared
 * preferences, shown on the two in-app badges and, on five listed device makers, summed onto the
 * launcher icon badge.
 */
package com.jalnedex.leader.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.bilin.zzx.lead.R;
import com.jalnedex.zzx.leader.model.BadgeInfo;
import com.jalnedex.leader.util.BadgeUtils;
import com.jalnedex.leader.util.Brand;
import com.jalnedex.leader.util.JsonParser;

class MainBadgeHandler extends Handler {

	final MainActivity activity;

	MainBadgeHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		String result = null;
		if (msg.what == 404) {
			Toast.makeText(activity,
					activity.getResources().getString(R.string.url_address_error),
					Toast.LENGTH_SHORT).show();
		} else if (msg.what == 100) {
			Toast.makeText(activity,
					activity.getResources().getString(R.string.network_error),
					Toast.LENGTH_SHORT).show();
		} else if (msg.what == 200) {
			result = (String) msg.obj;
		}
		// Only a 200 message sets result, so the error paths skip all badge work.
		if (result != null) {
			BadgeInfo badge = JsonParser.parseBadgeInfo(result);
			// A null parse result leaves prefs and badges unchanged.
			if (badge != null) {
				// Both counts come as strings and are parsed as ints.
				int newNoticeNum = Integer.parseInt(badge.getNotice_num());
				int newReqNum = Integer.parseInt(badge.getReq_num());
				SharedPreferences pref = activity.getSharedPreferences("shared",
						Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = pref.edit();
				// The counts are saved under req_badge_num and notice_badge_num in the "shared"
				// file, so other screens can read them later.
				editor.putInt("req_badge_num", newReqNum);
				editor.putInt("notice_badge_num", newNoticeNum);
				// commit() writes synchronously before the badges are updated.
				editor.commit();
				activity.noticeBadge.setBadgeCount(newNoticeNum);
				activity.requestBadge.setBadgeCount(newReqNum);
				// The icon badge shows the sum; for example 3 notices and 2 requests give 5.
				int totalBadge = newReqNum + newNoticeNum;
				// The maker name is compared ignoring case; on any other maker only prefs and
				// in-app badges change.
				if (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
					BadgeUtils.applyBadgeCount(activity, totalBadge,
							Brand.mi);
				} else if (Build.MANUFACTURER.equalsIgnoreCase("samsung")) {
					BadgeUtils.applyBadgeCount(activity, totalBadge,
							Brand.samsung);
				} else if (Build.MANUFACTURER.equalsIgnoreCase("htc")) {
					BadgeUtils.applyBadgeCount(activity, totalBadge,
							Brand.htc);
				} else if (Build.MANUFACTURER.equalsIgnoreCase("lg")) {
					BadgeUtils.applyBadgeCount(activity, totalBadge,
							Brand.lg);
				} else if (Build.MANUFACTURER.equalsIgnoreCase("sony")) {
					BadgeUtils.applyBadgeCount(activity, totalBadge,
							Brand.sony);
				}
			}
		}
	}

}
