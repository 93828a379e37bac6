/*
 * Robolectric tests of the start screen: skipping with no stored user, starting with a stored
 * leader, and the update offer served by UpdateApi. start() brings up the stub server before
 * building the activity, so each start talks to it. offer() waits for the update dialog that the
 * start screen shows.
 */
package com.jalnedex.leader.activity;

import static com.jalnedex.leader.activity.AppTestSupport.click;
import static com.jalnedex.leader.activity.AppTestSupport.confirm;
import static com.jalnedex.leader.activity.AppTestSupport.next;
import static com.jalnedex.leader.activity.AppTestSupport.text;
import static com.jalnedex.leader.activity.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import com.bilin.zzx.lead.R;

import stubserver.UpdateApi;

@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

	static StartActivity start() {
		AppTestSupport.startServer();
		return Robolectric.buildActivity(StartActivity.class).setup().get();
	}

	@Test
	public void startWithoutUserOpensLoginOnce() throws InterruptedException {
		StartActivity start = start();
		click(start, R.id.jump_passed);
		next(start, LoginActivity.class);
		assertTrue(start.isFinishing());
		// 40 rounds of 100 ms idle give 4 s of looper time, with short real sleeps so background
		// work can post back; a second, delayed launch would show up below.
		for (int i = 0; i < 40; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
		}
		assertNull(shadowOf(start).getNextStartedActivity());
	}

	@Test
	public void startWithStoredUserOpensMain() {
		AppTestSupport.loggedIn(AppTestSupport.LEADER_ID);
		MainActivity main = next(start(), MainActivity.class);
		waitFor("the leader's name", () -> "张建国".equals(text(main, R.id.leader_name)));
	}

	@Test
	public void newerVersionIsOfferedDeclineGoesOnAcceptDownloads() {
		// The latest version is set above the installed one so the start screen offers an update;
		// the finally block restores 1 and "1.0" for later tests.
		UpdateApi.setLatest(2, "1.1");
		try {
			StartActivity declined = start();
			AlertDialog offer = offer();
			assertEquals("发现新版本 1.1", shadowOf(offer).getTitle().toString());
			assertEquals("修复若干问题", shadowOf(offer).getMessage().toString());
			// Nothing starts while the offer is open.
			assertNull(shadowOf(declined).getNextStartedActivity());
			offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			next(declined, LoginActivity.class);

			StartActivity accepted = start();
			offer();
			confirm(true);
			Intent[] view = new Intent[1];
			// The wait keeps the intent it found, since getNextStartedActivity takes it off the
			// queue.
			waitFor("the download link", () -> (view[0] = shadowOf(accepted).getNextStartedActivity()) != null);
			assertEquals(Intent.ACTION_VIEW, view[0].getAction());
			assertEquals("http://api.renovation.example/download/leader-1.1.apk", view[0].getDataString());
			// Accepting opens the download link but keeps the start screen alive.
			assertFalse(accepted.isFinishing());
		} finally {
			UpdateApi.setLatest(1, "1.0");
		}
	}

	private static AlertDialog offer() {
		AlertDialog[] offer = new AlertDialog[1];
		// The dialog record is cleared first so a dialog from the earlier start in the same test
		// is not returned.
		ShadowAlertDialog.reset();
		waitFor("the update offer", () -> (offer[0] = ShadowAlertDialog.getLatestAlertDialog()) != null && offer[0].isShowing());
		return offer[0];
	}
}
