/*
 * Robolectric tests of push handling, driven by FEEDBACK broadcasts built with the push library's
 * XGPushBaseReceiver constants. A shown push raises a badge counter in the "shared" preferences,
 * stores a row in notification.db, and, when the app is in front and may draw overlays, shows an
 * overlay dialog. A tapped push first brings MainActivity to the front, and that activity then
 * opens the request detail or the notices exactly once.
 */
package com.jalnedex.leader.activity;

import static com.jalnedex.leader.activity.AppTestSupport.mainMenu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;

import com.tencent.android.tpush.XGPushBaseReceiver;

@RunWith(RobolectricTestRunner.class)
public class PushJobTest {

	/** Delivers a push event the way the push stand-in does: a FEEDBACK broadcast to the app's package. */
	private static void deliver(Context context, int feedbackType, String type, Intent extras) {
		// The custom content carries the push type and the detail "300001", which later arrives as
		// the project_id extra. setPackage keeps the broadcast inside the app.
		Intent push = new Intent(XGPushBaseReceiver.ACTION_FEEDBACK).setPackage(context.getPackageName()).putExtras(extras)
				.putExtra(XGPushBaseReceiver.EXTRA_FEEDBACK_TYPE, feedbackType)
				.putExtra(XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT,
						"{\"notification_type\":\"" + type + "\",\"notification_detail\":\"300001\"}");
		context.sendBroadcast(push);
		// Idling the main looper lets the receiver finish before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void shownPushIsStoredRaisesItsBadgeAndInFrontShowsItsDialog() {
		ActivityController<MainActivity> mainScreen = mainMenu("1001");
		MainActivity main = mainScreen.get();
		SharedPreferences counts = main.getSharedPreferences("shared", Context.MODE_PRIVATE);
		// Each push type is paired with the badge counter it raises: both request types share
		// req_badge_num.
		String[][] pushes = { { "new_request", "req_badge_num" }, { "offer_choosed", "req_badge_num" },
				{ "system_notif", "notice_badge_num" } };
		for (int i = 0; i < pushes.length; i++) {
			int before = counts.getInt(pushes[i][1], 0);
			deliver(main, XGPushBaseReceiver.TYPE_NOTIFACTION_SHOWED, pushes[i][0],
					new Intent().putExtra(XGPushBaseReceiver.EXTRA_MSG_ID, 9000L + i)
							.putExtra(XGPushBaseReceiver.EXTRA_TITLE, "通知" + i)
							.putExtra(XGPushBaseReceiver.EXTRA_CONTENT, pushes[i][0]));
			// Each delivery raises its counter by exactly one, and the push type is the failure
			// message.
			assertEquals(pushes[i][0], before + 1, counts.getInt(pushes[i][1], 0));
		}
		// Pausing and resuming makes the main menu show the stored counters on its badges.
		mainScreen.pause().resume();
		MainMenuJobTest.assertBadge(counts.getInt("notice_badge_num", 0), main.noticeBadge);
		MainMenuJobTest.assertBadge(counts.getInt("req_badge_num", 0), main.requestBadge);

		// Try-with-resources closes both the cursor and the read-only database. Rows ordered by
		// msg_id line up with the pushes array, ids 9000 to 9002.
		try (SQLiteDatabase db = SQLiteDatabase.openDatabase(main.getDatabasePath("notification.db").getPath(), null,
				SQLiteDatabase.OPEN_READONLY);
				Cursor rows = db.rawQuery("SELECT msg_id, title, content FROM notification ORDER BY msg_id", null)) {
			assertEquals(pushes.length, rows.getCount());
			for (int i = 0; rows.moveToNext(); i++) {
				assertEquals(9000L + i, rows.getLong(0));
				assertEquals("通知" + i, rows.getString(1));
				assertEquals(pushes[i][0], rows.getString(2));
			}
		}

		// A task list with MainActivity on top makes the app count as being in front.
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.baseActivity = task.topActivity = new ComponentName(main.getPackageName(), MainActivity.class.getName());
		shadowOf((ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Arrays.asList(task));
		// Although the app is in front, no dialog appears while overlay drawing is not allowed.
		deliver(main, XGPushBaseReceiver.TYPE_NOTIFACTION_SHOWED, "offer_choosed", new Intent());
		assertNull("no dialog without the right to draw over other apps", ShadowAlertDialog.getLatestAlertDialog());
		ShadowSettings.setCanDrawOverlays(true);
		deliver(main, XGPushBaseReceiver.TYPE_NOTIFACTION_SHOWED, "offer_choosed",
				new Intent().putExtra(XGPushBaseReceiver.EXTRA_MSG_ID, 9100L)
						.putExtra(XGPushBaseReceiver.EXTRA_CONTENT, "您的报价已中标"));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull("the dialog of a push while the app is in front", dialog);
		assertEquals("中标通知", shadowOf(dialog).getTitle().toString());
		assertEquals("您的报价已中标", shadowOf(dialog).getMessage().toString());
		// The dialog window uses the application-overlay type.
		assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, dialog.getWindow().getAttributes().type);
		// The negative button opens RequestDetailActivity for the project id carried in the push.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent opened = shadowOf(main).getNextStartedActivity();
		assertEquals(RequestDetailActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("300001", opened.getStringExtra("project_id"));
	}

	@Test
	public void tappedPushOpensTheRequestOrTheNoticesOnce() {
		ActivityController<MainActivity> mainScreen = mainMenu("1001");
		MainActivity main = mainScreen.get();
		String[][] taps = { { "new_request", RequestDetailActivity.class.getName() },
				{ "offer_choosed", RequestDetailActivity.class.getName() },
				{ "system_notif", NoticeActivity.class.getName() } };
		for (String[] tap : taps) {
			// A clicked push first starts MainActivity. Delivering that intent through newIntent
			// makes the menu open the target screen.
			deliver(main, XGPushBaseReceiver.TYPE_NOTIFACTION_CLICKED, tap[0],
					new Intent().putExtra(XGPushBaseReceiver.EXTRA_ACTION_TYPE, 0L));
			Intent toTop = shadowOf(main).getNextStartedActivity();
			assertEquals(MainActivity.class.getName(), toTop.getComponent().getClassName());
			mainScreen.pause().newIntent(toTop).resume();
			Intent opened = shadowOf(main).getNextStartedActivity();
			assertEquals(tap[1], opened.getComponent().getClassName());
			if (tap[1].equals(RequestDetailActivity.class.getName())) {
				assertEquals("300001", opened.getStringExtra("project_id"));
			}
			// A second resume starts nothing, so each tap routes only once.
			mainScreen.pause().resume();
			assertNull("back on the main menu", shadowOf(main).getNextStartedActivity());
		}
	}
}
