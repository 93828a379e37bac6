package com.jalnedex.leader.activity;

import static com.jalnedex.leader.activity.AppTestSupport.click;
import static com.jalnedex.leader.activity.AppTestSupport.mainMenu;
import static com.jalnedex.leader.activity.AppTestSupport.next;
import static com.jalnedex.leader.activity.AppTestSupport.text;
import static com.jalnedex.leader.activity.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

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
	public void aboutShowsTheVersionChecksForUpdatesAndOffersContacts() {
		MainActivity main = mainMenu("1001").get();
		click(main, R.id.about_field);
		AboutActivity about = next(main, AboutActivity.class);
		assertEquals("version 1.0", text(about, R.id.version_num));

		click(about, R.id.version_row);
		waitFor("the latest-version toast", () -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
		UpdateApi.setLatest(2, "1.1");
		try {
			click(about, R.id.version_row);
			waitFor("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
		} finally {
			UpdateApi.setLatest(1, "1.0");
		}
		assertEquals("发现新版本 1.1", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

		click(about, R.id.phone_row);
		Intent dial = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:4000000000", dial.getDataString());
		click(about, R.id.mail_row);
		Intent mail = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("mailto:service@company.example", mail.getDataString());
	}
}
