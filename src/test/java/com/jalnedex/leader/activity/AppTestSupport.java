package com.jalnedex.leader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.jalnedex.leader.util.UserPrefs;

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
		return Robolectric.buildActivity(type, started[0]).setup().get();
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

	/** Drags the screen's refresh_view down past its header and lets go (pull-down refresh). */
	public static void pullDown(Activity activity) {
		View layout = activity.findViewById(com.bilin.zzx.lead.R.id.refresh_view);
		long t = android.os.SystemClock.uptimeMillis();
		for (int y = 0; y <= 600; y += 20) {
			int action = y == 0 ? android.view.MotionEvent.ACTION_DOWN : android.view.MotionEvent.ACTION_MOVE;
			layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, action, 50, y, 0));
		}
		layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, 50, 600, 0));
		shadowOf(Looper.getMainLooper()).idle();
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
		activity.findViewById(id).performClick();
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
