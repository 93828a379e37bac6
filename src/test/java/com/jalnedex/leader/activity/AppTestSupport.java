package com.jalnedex.leader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.AbsListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import com.jalnedex.leader.util.UserPrefs;
import com.tencent.android.tpush.XGPushManager;

import stubserver.PlatformServer;

/** Shared steps of the job tests: the server on this machine, waiting on the paused main looper, screens. */
public final class AppTestSupport {

	public static final String LEADER_ID = "1001";

	private AppTestSupport() {
	}

	public static void startServer() {
		PlatformServer.start();
	}

	/** Stores the leader id the way a login does, so the app starts on the main menu. */
	public static void loggedIn(String leaderId) {
		startServer();
		UserPrefs.saveUserId(RuntimeEnvironment.getApplication(), leaderId);
	}

	/** Runs the main looper (simulated time moves on) while background calls finish, until cond holds. */
	public static void waitFor(String what, BooleanSupplier cond) {
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			if (cond.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Waits for the activity that `from` starts next, checks its class and brings it up. */
	public static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent[] started = new Intent[1];
		waitFor(type.getSimpleName() + " to start", () -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
		assertNotNull(started[0].getComponent());
		assertEquals(type.getName(), started[0].getComponent().getClassName());
		return Robolectric.buildActivity(type, new Intent(started[0])).setup().get();
	}

	/** The activity `from` started for a result: checks class and request code, brings it up. */
	public static <T extends Activity> T forResult(Activity from, Class<T> type, int requestCode) {
		org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
		shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), started.intent.getComponent().getClassName());
		assertEquals(requestCode, started.requestCode);
		return Robolectric.buildActivity(type, started.intent).setup().get();
	}

	/** Hands the finished child's result to the parent that started it. */
	public static void back(Activity child, Activity parent) {
		assertTrue(child.getClass().getSimpleName() + " finished", child.isFinishing());
		shadowOf(parent).receiveResult(new Intent(parent, child.getClass()), shadowOf(child).getResultCode(),
				shadowOf(child).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** After loggedIn(leaderId): the main menu, once its leader panel and badge counts have loaded. */
	public static org.robolectric.android.controller.ActivityController<MainActivity> mainMenu(String leaderId) {
		loggedIn(leaderId);
		org.robolectric.android.controller.ActivityController<MainActivity> main =
				Robolectric.buildActivity(MainActivity.class).setup();
		android.content.SharedPreferences counts = main.get().getSharedPreferences("shared", 0);
		waitFor("the main menu to load", () -> counts.contains("notice_badge_num"));
		return main;
	}

	/** The last call on path went over https. */
	public static void assertHttps(String path) {
		String url = PlatformServer.lastUrl(path);
		assertTrue(path + " over https: " + url, url != null && url.startsWith("https://"));
	}

	public static String enc(String s) throws java.io.UnsupportedEncodingException {
		return java.net.URLEncoder.encode(s, "UTF-8");
	}

	/** Body of an empty POST to the server (an HTTP-visible result). */
	public static String post(String url) throws java.io.IOException {
		java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
		c.setRequestMethod("POST");
		try (java.io.InputStream in = c.getInputStream()) {
			return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
		}
	}

	public static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	public static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	public static String text(AbsListView list, int position, int id) {
		return text(row(list, position), id);
	}

	/** The adapter's view of a list row. */
	public static View row(AbsListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	/** The tab views of the screen's TabPageIndicator. */
	public static ViewGroup tabs(Activity a) {
		return (ViewGroup) ((ViewGroup) a.findViewById(com.bilin.zzx.lead.R.id.indicator)).getChildAt(0);
	}

	/** Taps tab i; the page's view once the pager's fragment for it has one. */
	public static View tabPage(FragmentActivity a, int pagerId, int i) {
		click(tabs(a).getChildAt(i));
		Fragment[] f = new Fragment[1];
		waitFor("tab " + i, () -> (f[0] = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pagerId + ":" + i))
				!= null && f[0].getView() != null);
		return f[0].getView();
	}

	/** Taps OK (or cancel) on the alert dialog shown last. */
	public static void confirm(boolean ok) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(ok ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE)
				.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Message of the alert dialog shown last, or null. */
	public static String alert() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		CharSequence s = d == null ? null : shadowOf(d).getMessage();
		return s == null ? null : s.toString();
	}

	/** The drawable resource the view shows, or 0. */
	public static int resId(ImageView v) {
		return v.getDrawable() == null ? 0 : shadowOf(v.getDrawable()).getCreatedFromResId();
	}

	/** Width of the bitmap the view shows, or -1. */
	public static int bitmapWidth(ImageView view) {
		return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() : -1;
	}

	/** Push tags are kept by the push stand-in for the whole run; a test that checks them starts without them. */
	public static void clearPushTags() {
		for (String tag : XGPushManager.getTags()) {
			XGPushManager.deleteTag(null, tag);
		}
	}

	/** Drags a refresh view by distance px (> 0 down: refresh, < 0 up: load more) and lets go. */
	public static void pull(View layout, int distance) {
		long t = android.os.SystemClock.uptimeMillis();
		for (int i = 0; i <= 30; i++) {
			int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN : android.view.MotionEvent.ACTION_MOVE;
			layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, action, 50, 300 + distance * i / 30f, 0));
		}
		layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, 50, 300 + distance, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static void click(Activity activity, int id) {
		click(activity.findViewById(id));
	}

	public static void click(View v) {
		v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Draws the screen's content into a PNG. */
	public static void savePng(Activity activity, File file) throws Exception {
		View content = activity.findViewById(android.R.id.content);
		int w = content.getWidth() > 0 ? content.getWidth() : 480;
		int h = content.getHeight() > 0 ? content.getHeight() : 800;
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		content.draw(new Canvas(bitmap));
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
