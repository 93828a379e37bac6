/*
 * Exercises the notice screens against the stub notice service. The list's titles and read marks
 * are compared row by row with the service's own answer. A notice marked read on the server must
 * show as read after a pull-down refresh. Opening an unread notice must record the read and lower
 * the server's unread count by one, and the main menu badge too once the main screen resumes. Two
 * tests open the detail screen directly with intent extras: one checks that an already read notice
 * leaves the stored badge count alone, the other checks how keys are handled.
 */
package com.jalnedex.leader.activity;

import static com.jalnedex.leader.activity.AppTestSupport.assertHttps;
import static com.jalnedex.leader.activity.AppTestSupport.back;
import static com.jalnedex.leader.activity.AppTestSupport.click;
import static com.jalnedex.leader.activity.AppTestSupport.loggedIn;
import static com.jalnedex.leader.activity.AppTestSupport.mainMenu;
import static com.jalnedex.leader.activity.AppTestSupport.next;
import static com.jalnedex.leader.activity.AppTestSupport.open;
import static com.jalnedex.leader.activity.AppTestSupport.post;
import static com.jalnedex.leader.activity.AppTestSupport.pull;
import static com.jalnedex.leader.activity.AppTestSupport.row;
import static com.jalnedex.leader.activity.AppTestSupport.text;
import static com.jalnedex.leader.activity.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.bilin.zzx.lead.R;
import com.jalnedex.zzx.leader.view.StateChecker;
import com.jalnedex.zzx.leader.model.NoticeInfo;

/** Notices change the leader's read records, so these run as leader 1002. */
@RunWith(RobolectricTestRunner.class)
public class NoticeJobTest {

	private static final String SERVICE = "http://api.service.example/notice/";

	/**
	 * Asks the service for the leader's current unread notice count, the same figure the main menu
	 * badge is checked against.
	 */
	private static int unreadOnServer() throws Exception {
		return new JSONObject(post(SERVICE + "unReadNotices?category=lead&objId=1002")).getJSONObject("unReadCount")
				.getInt("notice");
	}

	/**
	 * Opens the list from the main menu and blocks until the progress bar is GONE, which these
	 * tests take as the load having finished.
	 */
	private static NoticeActivity openNotices(MainActivity main) {
		click(main, R.id.plat_messages_field);
		NoticeActivity notices = next(main, NoticeActivity.class);
		waitFor("the notices", () -> notices.progressBar.getVisibility() == View.GONE);
		return notices;
	}

	/** Whether the list row shows the notice as read (no unread sign). */
	private static boolean shownRead(NoticeActivity notices, int row) {
		View view = row(notices.noticeList, row);
		return view.findViewById(R.id.ItemSign).getVisibility() == View.GONE;
	}

	/**
	 * Returns the index of the first row without a read mark. A test that needs an unread notice
	 * fails here if no unread notice is left.
	 */
	private static int firstUnread(NoticeActivity notices) {
		for (int i = 0; i < notices.notices.size(); i++) {
			if (!shownRead(notices, i)) {
				return i;
			}
		}
		throw new AssertionError("no unread notice left");
	}

	@Test
	public void noticeListShowsUnreadAndRefreshesOnPullDown() throws Exception {
		MainActivity main = mainMenu("1002").get();
		NoticeActivity notices = openNotices(main);
		JSONArray server = new JSONObject(post(SERVICE + "index/json?a=1&objId=1002&category=lead")).getJSONArray("notice");
		assertEquals(server.length(), notices.noticeList.getAdapter().getCount());
		for (int i = 0; i < server.length(); i++) {
			View row = row(notices.noticeList, i);
			assertEquals(server.getJSONObject(i).getString("Deco_Notice_Title"), text(row, R.id.ItemTitle));
			// A row must show as read exactly when the service's read flag is "1"; any other flag
			// must show the unread sign.
			assertEquals("1".equals(server.getJSONObject(i).getString("Deco_NoticeHistory_ReadFlag")), shownRead(notices, i));
		}

		int row = firstUnread(notices);
		// The read is recorded straight on the server rather than through the app, so only the
		// refresh can make the row show it.
		post("http://api.leader-service.example/notice/readNotice?category=lead&objId=1002&notice="
				+ ((NoticeInfo) notices.notices.get(row)).getNotice_id());
		assertTrue(notices.noticeList instanceof StateChecker);
		pull(notices.findViewById(R.id.refresh_view), 1490);
		waitFor("the refreshed list", () -> shownRead(notices, row));

		click(notices, R.id.header_back);
		Intent back = shadowOf(notices).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
		assertTrue(notices.isFinishing());
	}

	@Test
	public void readingANoticeRecordsItAndDropsTheBadgeByOne() throws Exception {
		ActivityController<MainActivity> mainScreen = mainMenu("1002");
		MainActivity main = mainScreen.get();
		int unread = unreadOnServer();
		MainMenuJobTest.assertBadge(unread, main.noticeBadge);
		NoticeActivity notices = openNotices(main);
		int row = firstUnread(notices);
		NoticeInfo notice = (NoticeInfo) notices.notices.get(row);
		shadowOf(notices.noticeList).performItemClick(row);
		NoticeDetailActivity detail = next(notices, NoticeDetailActivity.class);
		assertEquals(notice.getNotice_title(), text(detail, R.id.NoticeTitle));
		assertEquals(notice.getNotice_time(), text(detail, R.id.NoticeTime));
		assertEquals(notice.getNotice_msg(), text(detail, R.id.NoticeMsg));
		// The detail screen records the read itself, and resultCode turning "S" is what the test
		// waits on.
		waitFor("the read to be recorded", () -> "S".equals(detail.resultCode));
		assertHttps("/notice/readNotice");
		assertEquals(unread - 1, unreadOnServer());

		click(detail, R.id.header_back);
		// Back on the list, the same row must already show as read. The badge is then checked
		// after a pause and resume of the main screen.
		back(detail, notices);
		assertTrue(shownRead(notices, row));
		mainScreen.pause().resume();
		MainMenuJobTest.assertBadge(unread - 1, main.noticeBadge);
	}

	@Test
	public void readingAReadNoticeLeavesTheBadgeCount() {
		loggedIn("1001");
		SharedPreferences counts = org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("shared",
				Context.MODE_PRIVATE);
		// The stored badge count is seeded to 2. Opening a notice whose readflag is "1" must still
		// finish recording, yet leave the count at 2 instead of dropping it to 1.
		counts.edit().putInt("notice_badge_num", 2).commit();
		Intent intent = new Intent().putExtra("notice_id", "600001").putExtra("notice_title", "欢迎加入")
				.putExtra("notice_readflag", "1");
		NoticeDetailActivity detail = open(NoticeDetailActivity.class, intent);
		waitFor("the read to be recorded", () -> "S".equals(detail.resultCode));
		assertEquals(2, counts.getInt("notice_badge_num", 0));
	}

	@Test
	public void aNoticeLeavesVolumeKeysToTheSystemAndBackClosesIt() {
		loggedIn("1001");
		NoticeDetailActivity detail = open(NoticeDetailActivity.class,
				new Intent().putExtra("notice_id", "600001").putExtra("notice_readflag", "1"));
		// A false return means the screen did not consume volume up and left it to the system.
		// Back is consumed and finishes the screen.
		assertFalse(detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		assertFalse(detail.isFinishing());
		assertTrue(detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(detail.isFinishing());
	}
}
