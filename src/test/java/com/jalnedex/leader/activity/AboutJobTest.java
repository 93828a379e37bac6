/*
 * Robolectric test of the about screen opened from leader 1001's main menu. It checks the shown
 * version and runs the update check twice: once when no newer version exists, and once after
 * UpdateApi publishes one. It then checks the intents from the phone and mail rows. For the mail
 * check it registers a mail activity in the shadow package manager, so the mail intent resolves to
 * exactly one activity.
 */
package com.jalnedex.leader.activity;

import static com.jalnedex.leader.activity.AppTestSupport.click;
import static com.jalnedex.leader.activity.AppTestSupport.mainMenu;
import static com.jalnedex.leader.activity.AppTestSupport.next;
import static com.jalnedex.leader.activity.AppTestSupport.text;
import static com.jalnedex.leader.activity.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.bilin.zzx.lead.R;

import stubserver.UpdateApi;

@RunWith(RobolectricTestRunner.class)
public class AboutJobTest {

	@Test
	public void aboutShowsTheVersionChecksForUpdatesAndOffersContacts() throws Exception {
		// mainMenu starts the server, stores the login and waits until the menu has loaded.
		MainActivity main = mainMenu("1001").get();
		click(main, R.id.about_field);
		AboutActivity about = next(main, AboutActivity.class);
		assertEquals("version 1.0", text(about, R.id.version_num));

		click(about, R.id.version_row);
		waitFor("the latest-version toast", () -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
		// Publishes a newer version for the second check. finally puts back 1 / "1.0" even if the
		// wait times out, so later checks see no update.
		UpdateApi.setLatest(2, "1.1");
		try {
			click(about, R.id.version_row);
			waitFor("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
		} finally {
			UpdateApi.setLatest(1, "1.0");
		}
		// The dialog was already shown before the restore, so reading its title afterwards is
		// unaffected.
		assertEquals("发现新版本 1.1", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

		click(about, R.id.phone_row);
		// getNextStartedActivity removes the intent it returns, so the next call sees only later
		// starts.
		Intent dial = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:4000000000", dial.getDataString());
		ComponentName mailApp = new ComponentName("com.example.mail", "com.example.mail.Compose");
		// Without a registered activity, the package manager would resolve no activity for the
		// intent.
		shadowOf(about.getPackageManager()).addActivityIfNotPresent(mailApp);
		shadowOf(about.getPackageManager()).addIntentFilterForActivity(mailApp, mailFilter(Intent.ACTION_SENDTO));
		shadowOf(about.getPackageManager()).addIntentFilterForActivity(mailApp, mailFilter(Intent.ACTION_SEND));
		click(about, R.id.mail_row);
		Intent mail = shadowOf(about).getNextStartedActivity();
		assertEquals("mailto:service@company.example", mail.getDataString());
		// The SENDTO filter with the mailto scheme matches the intent's mailto: data; the SEND
		// filter needs a MIME type and does not match. That is why exactly one entry is expected.
		List<ResolveInfo> mailApps = about.getPackageManager().queryIntentActivities(mail, 0);
		assertEquals(1, mailApps.size());
		assertEquals(mailApp.getClassName(), mailApps.get(0).activityInfo.name);
	}

	/** A mail app's filter: SENDTO takes the mailto: scheme, SEND takes a message type. */
	private static IntentFilter mailFilter(String action) throws Exception {
		IntentFilter filter = new IntentFilter(action);
		// Activities that receive implicit intents declare the DEFAULT category.
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		if (Intent.ACTION_SENDTO.equals(action)) {
			filter.addDataScheme("mailto");
		} else {
			filter.addDataType("message/rfc822");
		}
		return filter;
	}
}
