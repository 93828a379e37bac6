/*
 * Handles push-service callbacks for the app. When a notification is shown, the receiver stores it
 * through NotificationStore and broadcasts a list-update intent. If the app's task is in front and
 * overlays are allowed, it also pops a dialog whose buttons start activities through the click
 * listeners, then clears the tray. It then raises the request or notice badge counters kept in
 * SharedPreferences and sends the total to the launcher badge on a few manufacturers. A tap on a
 * notification reopens the activity class named under top_activity_name, while the register,
 * unregister, tag and pass-through callbacks only log.
 */
package com.jalnedex.zzx.leader.push;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.WindowManager;

import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;
import com.jalnedex.leader.util.BadgeUtils;
import com.jalnedex.leader.util.Brand;
import com.jalnedex.leader.util.CommonUtil;
import com.jalnedex.leader.util.UserPrefs;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息接收器
 */

public class MessageReceiver extends XGPushBaseReceiver {
	// 通知展示
	private Intent            updateIntent = new Intent("com.qq.xgdemo.activity.UPDATE_LISTVIEW");

	// 判断本应用是否在前台
	private Boolean isAppForeground(Context context) {

		// Asks only for the front-most task; the answer depends on that task's base activity
		// package, not on its top activity.
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> runningTaskInfo = activityManager
				.getRunningTasks(1);

		// A null or empty task list counts as background, so no dialog is shown and the tray is
		// left alone.
		if (runningTaskInfo == null || runningTaskInfo.size() == 0) {
			return false;
		}
		// These log lines are for tracing only; the decision below uses only baseActivity.
		Log.d("TPushReceiver", "base activity as: " + runningTaskInfo.get(0).baseActivity.getPackageName() + "--" + runningTaskInfo.get(0).baseActivity.getClassName());
		Log.d("TPushReceiver", "top activity as: " + runningTaskInfo.get(0).topActivity.getPackageName() + "--" + runningTaskInfo.get(0).topActivity.getClassName());
		// The null and size checks repeat the guard above and always pass here; the answer is true
		// only when the front task was started from the fixed package string.
		if (runningTaskInfo != null && runningTaskInfo.size() > 0 &&
				runningTaskInfo.get(0).baseActivity.getPackageName()
						.equals("com.jalnedex.zzx.leader")) {
			return true;
		}
		return false;
	}

	private void showNotificationDialog(Context context, XGPushShowedResult result){
		Log.d("TPushReceiver", "context class is: " + context.getClass().getSimpleName());
		String notificationContent = result.getContent();

		// Custom content is the JSON extra sent with the push; null or empty text gives an empty
		// object instead of a parse error.
		String customizedContent = result.getCustomContent();
		try {
			JSONObject dataObj = null;
			if (customizedContent == null || customizedContent.equalsIgnoreCase(""))
				dataObj = new JSONObject();
			else
				dataObj = new JSONObject(customizedContent);
			dataObj.put("notification_content", notificationContent);
			// A missing key reads as empty, so empty custom content still shows the message, as an
			// unmatched type does, before the caller clears the tray.
			String mProjId = dataObj.optString("notification_detail");
			String mNotificationType = dataObj.optString("notification_type");

			// 展示Notification Dialog
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setMessage(notificationContent);
			// The notification type picks the title and buttons. new_request and offer_choosed
			// both pass the project id to a listener that opens RequestDetailActivity, and
			// system_notif opens NoticeActivity. A positive button with a null listener only
			// closes the dialog, and any other type, including empty, gives a dialog with the
			// message but no title or buttons.
			if (mNotificationType.equalsIgnoreCase("new_request")){
				builder.setTitle("新客户机会");
				builder.setPositiveButton ("稍后处理", null);
				builder.setNegativeButton("马上报价", new NewRequestClickListener(this, context, mProjId));
			} else if (mNotificationType.equalsIgnoreCase("offer_choosed")){
				builder.setTitle("中标通知");
				builder.setPositiveButton ("稍后查看", null);
				builder.setNegativeButton("马上查看", new OfferChoosedClickListener(this, context, mProjId ));
			} else if (mNotificationType.equalsIgnoreCase("system_notif")){
				builder.setTitle("新平台通知");
				builder.setPositiveButton ("稍后查看", null);
				builder.setNegativeButton("马上查看", new NoticeClickListener(this, context));
			}
			AlertDialog alertDialog = builder.create();
			// A system-alert window lets the dialog appear from a receiver context with no
			// activity; from Android 8 on, apps may only use the overlay type for it. The caller
			// shows the dialog only with the right to draw over other apps, without which show()
			// fails.
			alertDialog.getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
					? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
					: WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
			// A touch outside does not close the dialog.
			alertDialog.setCanceledOnTouchOutside(false);
			alertDialog.show();

		} catch (JSONException e) {
			// Malformed custom content throws while parsing, before the dialog is built, so no
			// dialog appears, yet the caller still clears the tray afterwards.
			e.printStackTrace();
		}

	}

	// 不做任何处理
	private void logMessage(Context context, String msg) {}

	//反注册的回调
	@Override
	public void onUnregisterResult(Context context, int errorCode) {
		// A null context ends the callback before anything is logged.
		if (context == null) {
			return;
		}
		String text = "";
		// An errorCode of 0 is success; any other value is appended to the failure text.
		if (errorCode == 0) {
			text = "反注册成功";
		} else {
			text = "反注册失败" + errorCode;
		}
		Log.d("TPushReceiver", text);
		logMessage(context, text);

	}

	//设置标签的回调
	@Override
	public void onSetTagResult(Context context, int errorCode, String tagName) {
		if (context == null) {
			return;
		}
		String text = "";
		if (errorCode == 0) {
			text = "\"" + tagName + "\"设置成功";
		} else {
			text = "\"" + tagName + "\"设置失败,错误码："+ errorCode;
		}
		Log.d("TPushReceiver", text);
		logMessage(context, text);

	}

	//删除标签的回调
	@Override
	public void onDeleteTagResult(Context context, int errorCode, String tagName) {
		if (context == null) {
			return;
		}
		String text = "";
		if (errorCode == 0) {
			text = "\"" + tagName + "\"删除成功";
		} else {
			text = "\"" + tagName + "\"删除失败,错误码："+ errorCode;
		}
		Log.d("TPushReceiver", text);
		logMessage(context, text);

	}

	//通知点击回调 actionType=0为该消息被点击
	@Override
	public void onNotifactionClickedResult(Context context, XGPushClickedResult message) {
		if (context == null || message == null) {
			return;
		}

		// Navigation also needs a logged-in user: with an empty user id the tap only reaches the
		// log line at the end.
		if (message.getActionType() == 0L
				&& !CommonUtil.isEmpty(UserPrefs.getUserId(context))) {
			// 从cache中找到 top activity name
			SharedPreferences sPref = context.getSharedPreferences("app_info", Context.MODE_PRIVATE);
			// With no cached name the empty default makes Class.forName throw
			// ClassNotFoundException, which is caught, so nothing opens.
			String topActivityName = sPref.getString("top_activity_name", "");
			Log.d("TPushReceiver", "get top activity from cache as: " + topActivityName);

			// 点击时，需要跳转到对应的界面
			String customizedContent = message.getCustomContent();
			try {
				JSONObject dataObj = null;
				if (customizedContent == null || customizedContent.equalsIgnoreCase(""))
					dataObj = new JSONObject();
				else
					dataObj = new JSONObject(customizedContent);

				// getString throws if either key is missing, so empty or partial custom content
				// opens nothing here, unlike the dialog path, which uses optString.
				String mProjId = dataObj.getString("notification_detail");
				String mNotificationType = dataObj.getString("notification_type");

				// The target is whichever activity class name was cached, and it receives XG_flag
				// "1" plus the type and detail extras.
				Intent intent = new Intent(context, Class.forName(topActivityName));
				intent.putExtra("XG_flag", "1");
				intent.putExtra("type", mNotificationType);
				intent.putExtra("detail", mProjId);
				// NEW_TASK is required because the receiver's context is not an activity.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP); // onNewIntent中，才能拿到传过来的值
				context.startActivity(intent);

			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// Runs for every non-null tap, including those that did not navigate.
		Log.d("TPush","message is " + message.toString());
	}

	//通知到达回调
	@Override
	public void onNotifactionShowedResult(Context context, XGPushShowedResult message) {
		if (context == null || message == null) {
			return;
		}

		// 1. 直接本地存储notification
		NotificationRecord notificationRecord = new NotificationRecord();
		// Record fields are copied straight from the shown result; the stored time is the local
		// receipt time, formatted with the device's default locale and time zone.
		notificationRecord.setMsgId(message.getMsgId());
		notificationRecord.setTitle(message.getTitle());
		notificationRecord.setContent(message.getContent());
		notificationRecord.setActionType(message.getNotificationActionType());
		notificationRecord.setActivity(message.getActivity());
		SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String date = sDateFormat.format(Calendar.getInstance().getTime());
		notificationRecord.setUpdateTime(date);

		// The row is saved before the broadcast, so a list that reloads on the update intent finds
		// the new record.
		NotificationStore notificationStore = NotificationStore.getInstance(context);
		notificationStore.saveNotification(notificationRecord);
		context.sendBroadcast(updateIntent);

		// 2. 如果当前应用在最前，弹框
		// The dialog needs the right to draw over other apps (granted by the user from Android 6
		// on); without it the push stays in the tray.
		boolean canShowDialog = isAppForeground(context)
				&& (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context));
		if (canShowDialog) {
			showNotificationDialog(context, message);

			// 清除掉notification
			NotificationManager notificationManager = (NotificationManager)
					context.getSystemService(Context.NOTIFICATION_SERVICE);
			// cancelAll removes all of this app's notifications from the tray, not only the one
			// just shown.
			notificationManager.cancelAll();
		}

		logMessage(context, "您有1条新消息, " + "通知被展示 ， " + message.toString());

		// 3. 设置角标
		SharedPreferences sharedPref = context.getSharedPreferences("shared",Context.MODE_PRIVATE);
		// Both counters start at 0 and are kept in the "shared" preferences file; this receiver
		// only adds to them.
		int reqBadgeNumber = sharedPref.getInt("req_badge_num", 0);
		int noticeBadgeNumber = sharedPref.getInt("notice_badge_num", 0);

		String customizedContent = message.getCustomContent();
		try {
			JSONObject dataObj = null;
			if (customizedContent == null || customizedContent.equalsIgnoreCase(""))
				dataObj = new JSONObject();
			else
				dataObj = new JSONObject(customizedContent);

			// getString throws on a missing type and the catch skips the increment, but the
			// unchanged counts are still written back and the badge is still set.
			String mNotificationType = dataObj.getString("notification_type");

			// new_request and offer_choosed count toward the request badge, system_notif toward
			// the notice badge, and other types change neither. For example, counts of 2 and 1
			// with a new_request push become 3 and 1, giving a badge total of 4.
			if (mNotificationType.equalsIgnoreCase("new_request") || mNotificationType.equalsIgnoreCase("offer_choosed")){
				reqBadgeNumber += 1;
			}else if (mNotificationType.equalsIgnoreCase("system_notif")){
				noticeBadgeNumber += 1;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// 把角标存回
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putInt("req_badge_num", reqBadgeNumber);
		editor.putInt("notice_badge_num", noticeBadgeNumber);
		// commit writes synchronously on this thread, so the new counts are saved before the badge
		// is set.
		editor.commit();

		// 设置各手机角标
		int  totalBadgeNumber = noticeBadgeNumber + reqBadgeNumber;
		// Only these five manufacturers get a launcher badge; on other devices the counts are
		// stored but no badge is shown.
		if (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")){
			BadgeUtils.setBadgeCount(context, totalBadgeNumber, Brand.mi);

		}else if (Build.MANUFACTURER.equalsIgnoreCase("samsung")){
			BadgeUtils.setBadgeCount(context, totalBadgeNumber, Brand.samsung);
		} else if (Build.MANUFACTURER.equalsIgnoreCase("htc")){
			BadgeUtils.setBadgeCount(context, totalBadgeNumber, Brand.htc);
		} else if (Build.MANUFACTURER.equalsIgnoreCase("lg")){
			BadgeUtils.setBadgeCount(context, totalBadgeNumber, Brand.lg);
		} else if (Build.MANUFACTURER.equalsIgnoreCase("sony")){
			BadgeUtils.setBadgeCount(context, totalBadgeNumber, Brand.sony);
		}

	}

	//注册的回调
	@Override
	public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message) {
		if (context == null || message == null) {
			return;
		}
		String text = "";
		if (errorCode == 0) {
			// Concatenating message uses its toString in the logged text.
			text = message + "注册成功";
			// 在这里拿token
			String token = message.getToken();

		} else {
			text = message + "注册失败，错误码：" + errorCode;
		}
		Log.d("TPushReceiver", text);
		logMessage(context, text);

	}

	//消息透传的回调
	@Override
	public void onTextMessage(Context context, XGPushTextMessage message) {
		String text = "收到消息:" + message.toString();
		// 获取自定义key-value
		String customContent = message.getCustomContent();
		// Only non-empty custom content is parsed, and its key entry is logged only when present
		// and not JSON null; a pass-through message has no other effect.
		if (customContent != null && customContent.length() != 0) {
			try {
				JSONObject obj = new JSONObject(customContent);
				if (!obj.isNull("key")) {
					String value = obj.getString("key");
					Log.d("TPushReceiver", "get custom value:" + value);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		Log.d("TPushReceiver", text);
		logMessage(context, text);

	}

}
