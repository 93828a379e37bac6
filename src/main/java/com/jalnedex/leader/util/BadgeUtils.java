/*
 * Sends a badge count to the launcher, choosing by the Brand value either one broadcast format or
 * a numbered notification; applyBadgeCount simply forwards to setBadgeCount. Every failure inside
 * the try is caught and only logged, so callers get no exception from it.
 */
package com.jalnedex.leader.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Sets the launcher's badge count through each maker's own launcher broadcast, or for Xiaomi the
 * notification count.
 */
public class BadgeUtils {
	private static final String TAG = "BadgeUtils";

	public static void setBadgeCount(Context context, int count, Brand brand) {
		// Negative counts are clamped to 0; for example -3 becomes 0, which clears the badge.
		int badge = count > 0 ? count : 0;
		try {
			String packageName = context.getPackageName();
			Intent launch = context.getPackageManager().getLaunchIntentForPackage(packageName);
			// Class name of the launcher activity, or an empty string when the package has no
			// launch intent or component.
			String className = launch != null && launch.getComponent() != null
					? launch.getComponent().getClassName() : "";
			// A brand not listed below sends nothing; a null brand throws inside the try and is
			// only logged.
			switch (brand) {
			case samsung:
			case lg:
				Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
				intent.putExtra("badge_count", badge);
				intent.putExtra("badge_count_package_name", packageName);
				intent.putExtra("badge_count_class_name", className);
				context.sendBroadcast(intent);
				break;
			case htc:
				Intent htc = new Intent("com.htc.launcher.action.UPDATE_SHORTCUT");
				htc.putExtra("packagename", packageName);
				htc.putExtra("count", badge);
				context.sendBroadcast(htc);
				// The htc path sends a second broadcast that names the launcher component in its
				// short flattened form.
				Intent htcSet = new Intent("com.htc.launcher.action.SET_NOTIFICATION");
				htcSet.putExtra("com.htc.launcher.extra.COMPONENT",
						new ComponentName(packageName, className).flattenToShortString());
				htcSet.putExtra("com.htc.launcher.extra.COUNT", badge);
				context.sendBroadcast(htcSet);
				break;
			case sony:
				Intent sony = new Intent("com.sonyericsson.home.action.UPDATE_BADGE");
				sony.putExtra("com.sonyericsson.home.intent.extra.badge.ACTIVITY_NAME", className);
				sony.putExtra("com.sonyericsson.home.intent.extra.badge.SHOW_MESSAGE", badge > 0);
				sony.putExtra("com.sonyericsson.home.intent.extra.badge.MESSAGE", String.valueOf(badge));
				sony.putExtra("com.sonyericsson.home.intent.extra.badge.PACKAGE_NAME", packageName);
				context.sendBroadcast(sony);
				break;
			case mi:
				NotificationManager manager = (NotificationManager) context
						.getSystemService(Context.NOTIFICATION_SERVICE);
				// A zero count cancels the notification posted under the same tag and id 0, so no
				// number is left on it.
				if (badge == 0) {
					manager.cancel(TAG, 0);
				} else {
					Notification notification = new Notification.Builder(context)
							.setSmallIcon(context.getApplicationInfo().icon)
							.setNumber(badge).build();
					manager.notify(TAG, 0, notification);
				}
				break;
			}
		} catch (Exception e) {
			Log.d(TAG, "badge not set: " + e);
		}
	}

	public static void applyBadgeCount(Context context, int count, Brand brand) {
		setBadgeCount(context, count, brand);
	}
}
