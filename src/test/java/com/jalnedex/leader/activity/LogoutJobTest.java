/*
 * Drives a logged-in leader from the main menu through the profile's logout option and checks what
 * is left afterwards. The stored user id must be empty, the saved leader info and the push account
 * must be gone, none of the leader's push tags may remain, and the saved push tag must be empty.
 * Finally the app is started fresh: with no user stored, the start screen must go straight to
 * login.
 */
package com.jalnedex.leader.activity;

import static com.jalnedex.leader.activity.AppTestSupport.click;
import static com.jalnedex.leader.activity.AppTestSupport.mainMenu;
import static com.jalnedex.leader.activity.AppTestSupport.next;
import static com.jalnedex.leader.activity.AppTestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import com.bilin.zzx.lead.R;
import com.jalnedex.leader.util.UserPrefs;
import com.tencent.android.tpush.XGPushManager;

@RunWith(RobolectricTestRunner.class)
public class LogoutJobTest {

	@Test
	public void logoutClearsTheUserAndPushAndTheAppStartsAtLogin() {
		MainActivity main = mainMenu("1001").get();
		assertEquals("lead1001", XGPushManager.getAccount());
		MyselfInfoActivity info = ProfileJobTest.myInfo(main, R.id.myself_info_field);
		click(info, R.id.logout);
		// Logout is offered as a list dialog, and item 0 must be the logout entry before it is
		// clicked.
		AlertDialog options = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("退出登陆", shadowOf(options).getItems()[0].toString());
		shadowOf(options).clickOnItem(0);
		next(info, LoginActivity.class);
		assertTrue(info.isFinishing());

		assertEquals("", UserPrefs.getUserId(info));
		assertNull(UserPrefs.getLeaderInfo(info));
		assertNull(XGPushManager.getAccount());
		for (String tag : new String[] { "lead", "contractedlead", "bj_group" }) {
			assertFalse(tag, XGPushManager.getTags().contains(tag));
		}
		assertEquals("", info.getSharedPreferences("push_info", 0).getString("push_tag", null));

		StartActivity start = open(StartActivity.class, new Intent());
		next(start, LoginActivity.class);
	}
}
