/*
 * Tests the leader's own profile screens under Robolectric for the stub leaders 1001 and 1002. It
 * checks that my-info shows the stub server's record, and that each field edit goes through an
 * input popover, is validated, is posted and then shows on return. It also checks that a work-city
 * change swaps the push city tag, that a new head photo from the album or the camera goes through
 * a crop request, is uploaded and appears in three places, that destroyed screens no longer react
 * to the user broadcast, and which rows each certification status locks. The push tags are cleared
 * before every test, so tag checks see only this test's changes.
 */
package com.jalnedex.leader.activity;

import static com.jalnedex.leader.activity.AppTestSupport.assertHttps;
import static com.jalnedex.leader.activity.AppTestSupport.back;
import static com.jalnedex.leader.activity.AppTestSupport.bitmapWidth;
import static com.jalnedex.leader.activity.AppTestSupport.click;
import static com.jalnedex.leader.activity.AppTestSupport.forResult;
import static com.jalnedex.leader.activity.AppTestSupport.loggedIn;
import static com.jalnedex.leader.activity.AppTestSupport.mainMenu;
import static com.jalnedex.leader.activity.AppTestSupport.next;
import static com.jalnedex.leader.activity.AppTestSupport.open;
import static com.jalnedex.leader.activity.AppTestSupport.post;
import static com.jalnedex.leader.activity.AppTestSupport.text;
import static com.jalnedex.leader.activity.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Random;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.bilin.zzx.lead.R;
import com.google.gson.JsonObject;
import com.jalnedex.leader.util.UserPrefs;
import com.jalnedex.zzx.leader.model.LeaderInfo;
import com.tencent.android.tpush.XGPushManager;

import stubserver.LeaderApi;

@RunWith(RobolectricTestRunner.class)
public class ProfileJobTest {

	/**
	 * LOCKED_ROWS and LOCK_ARROWS are parallel arrays: arrow i belongs to row i. The lock test
	 * indexes both with the same i.
	 */
	static final int[] LOCKED_ROWS = { R.id.company_row, R.id.hometown_row, R.id.workcity_row, R.id.IDNumber_row,
			R.id.mail_row };
	static final int[] LOCK_ARROWS = { R.id.company_arrow, R.id.hometown_arrow, R.id.workcity_arrow,
			R.id.IDNumber_arrow, R.id.mail_arrow };

	@Before
	public void noPushTags() {
		AppTestSupport.clearPushTags();
	}

	static String field(String leaderId, String key) {
		// Reads the live value of Deco_Leader_<key> from the stub server's leader record.
		return LeaderApi.leader(leaderId).get("Deco_Leader_" + key).getAsString();
	}

	/** My info from the main menu, once its own load from the server has been shown. */
	static MyselfInfoActivity myInfo(MainActivity main, int entry) {
		click(main, entry);
		MyselfInfoActivity info = next(main, MyselfInfoActivity.class);
		// The main menu's needRegisterPush turning "N" is the signal that the user load has gone
		// through. The broadcast test shows it stays "Y" when the main menu was destroyed first.
		waitFor("my info to reload", () -> "N".equals(main.needRegisterPush));
		return info;
	}

	/** Types into an input popover and confirms. */
	static void confirm(SimpleInputPopoverActivity popover, String value) {
		popover.inputEdit.setText(value);
		click(popover, R.id.confirm);
	}

	@Test
	public void myInfoShowsTheLeaderRecordAndASignedLeaderCannotEditLockedFields() {
		MainActivity main = mainMenu("1001").get();
		MyselfInfoActivity info = myInfo(main, R.id.leader_photo);
		assertHttps("/leader/view/1001/json");
		JsonObject l = LeaderApi.leader("1001");
		// Each triple holds a view id name, a record key suffix, and the text the screen appends
		// to the value (年, 分, 人 or nothing).
		String[][] shown = { { "leader_name", "Name", "" }, { "phone_num", "Mobile", "" }, { "email_addr", "Mail", "" },
				{ "leader_ID", "SocialId", "" }, { "leader_city", "WorkCity", "" }, { "leader_hometown", "HomeTown", "" },
				{ "leader_company", "Company", "" }, { "workyear_title", "WorkYear", "年" }, { "leader_desc", "SelfDesc", "" },
				{ "leader_credit", "Credit", "分" }, { "leader_visit", "PopIndex", "人" } };
		for (String[] s : shown) {
			// The view id is looked up by name at run time, so the table can hold plain strings.
			int id = info.getResources().getIdentifier(s[0], "id", info.getPackageName());
			assertEquals(s[0], l.get("Deco_Leader_" + s[1]).getAsString() + s[2], text(info, id));
		}
		assertEquals(l.get("Deco_ReqDispatchIndicator_3MonthGrade").getAsString() + "分", text(info, R.id.leader_recentcredit));
		assertEquals("品质型", text(info, R.id.leader_qtype));
		assertEquals("平台团队", text(info, R.id.leader_acctype));
		assertEquals("零增项", text(info, R.id.leader_additem));
		assertEquals("2万", text(info, R.id.leader_warranty));
		assertEquals("无", text(info, R.id.leader_complain));
		waitFor("the head photo", () -> bitmapWidth(info.headImage) == 64);
		// Leader 1001's record yields the locked state, so none of these rows respond to clicks
		// and the contract hint is hidden.
		for (int row : LOCKED_ROWS) {
			assertFalse(info.findViewById(row).isClickable());
		}
		assertEquals(View.GONE, info.findViewById(R.id.contract_hint).getVisibility());

		click(info, R.id.selfinfo_image);
		// The name row of the edit screen is locked too for this leader.
		EditSelfInfoActivity edit = forResult(info, EditSelfInfoActivity.class, 8);
		assertEquals(l.get("Deco_Leader_Name").getAsString(), text(edit, R.id.leader_name));
		assertFalse(edit.findViewById(R.id.name_row).isClickable());
	}

	@Test
	public void editingAFieldPostsItShowsItOnReturnKeepsItOnTheServerAndACityChangeResetsPushTags() throws Exception {
		MainActivity main = mainMenu("1002").get();
		MyselfInfoActivity info = myInfo(main, R.id.myself_info_field);
		// A random six-digit n makes each new value differ from whatever an earlier run left on
		// the server, so every save is a real change.
		String n = String.valueOf(100000 + new Random().nextInt(900000));
		String oldCity = field("1002", "WorkCity");
		// Picks a city different from the current one. The last edit puts the old city back, so
		// the record ends with its original city.
		String newCity = "北京".equals(oldCity) ? "郑州" : "北京";
		// Columns: row to tap, view that shows the value, record key, new value, expected request
		// code, popover title.
		Object[][] edits = { { R.id.mail_row, R.id.email_addr, "Mail", "li" + n + "@mail.example", 7, "邮箱" },
				{ R.id.IDNumber_row, R.id.leader_ID, "SocialId", "410102198505" + n, 6, "身份证" },
				{ R.id.hometown_row, R.id.leader_hometown, "HomeTown", "开封" + n, 9, "我的老家" },
				{ R.id.company_row, R.id.leader_company, "Company", "东方 & 装饰" + n, 5, "所在公司" },
				{ R.id.workyear_row, R.id.workyear_title, "WorkYear", n.substring(0, 1), 4, "施工经验" },
				{ R.id.desc_row, R.id.leader_desc, "SelfDesc", "准时 认真+负责" + n, 10, "自述" },
				{ R.id.workcity_row, R.id.leader_city, "WorkCity", newCity, 11, "城市" },
				{ R.id.workcity_row, R.id.leader_city, "WorkCity", oldCity, 11, "城市" } };
		// Each wrong input for a row, with the toast it must raise. The popover has to stay open
		// after each one.
		Object[][] mistakes = { { R.id.mail_row, "", "您还没有填写修改内容" }, { R.id.mail_row, "li" + n + "@", "请输入正确的邮箱账号" },
				{ R.id.IDNumber_row, "4101021985" + n, "请输入正确的身份证号码" } };
		for (Object[] e : edits) {
			String value = (String) e[3];
			click(info, (Integer) e[0]);
			// Only SelfDesc opens the complex popover, which adds a character counter.
			Class<? extends SimpleInputPopoverActivity> type = "SelfDesc".equals(e[2]) ? ComplexInputPopoverActivity.class
					: SimpleInputPopoverActivity.class;
			SimpleInputPopoverActivity popover = forResult(info, type, (Integer) e[4]);
			String was = field("1002", (String) e[2]);
			assertEquals(e[5], text(popover, R.id.title));
			assertEquals(was, popover.inputEdit.getText().toString());
			for (Object[] m : mistakes) {
				if (m[0].equals(e[0])) {
					confirm(popover, (String) m[1]);
					assertEquals(m[2], ShadowToast.getTextOfLatestToast());
					assertFalse(popover.isFinishing());
				}
			}
			// The rejected inputs must not have reached the server.
			assertEquals(was, field("1002", (String) e[2]));
			if (popover instanceof ComplexInputPopoverActivity) {
				// The counter shows 128 minus the text length, both for the old value and after
				// typing.
				assertEquals(String.valueOf(128 - was.length()), text(popover, R.id.char_counter));
				popover.inputEdit.setText(value);
				assertEquals(String.valueOf(128 - value.length()), text(popover, R.id.char_counter));
			}
			confirm(popover, value);
			waitFor(e[2] + " to be saved", popover::isFinishing);
			assertEquals("修改信息成功", ShadowToast.getTextOfLatestToast());
			if ("SocialId".equals(e[2])) {
				assertHttps("/leader/update/json");
			}
			back(popover, info);
			// WorkYear is shown with 年 appended; the other fields are shown as typed.
			assertEquals(value + ("WorkYear".equals(e[2]) ? "年" : ""), text(info, (Integer) e[1]));
			assertEquals(value, field("1002", (String) e[2]));
			if ("WorkCity".equals(e[2])) {
				// 北京 maps to the bj_group tag and 郑州 to zz_group. After each city save the old
				// city's tag must be gone.
				String group = "北京".equals(value) ? "bj_group" : "zz_group";
				waitFor("the push city tag", () -> XGPushManager.getTags().contains(group));
				assertFalse(XGPushManager.getTags().contains("北京".equals(value) ? "zz_group" : "bj_group"));
			}
		}
		JSONObject stored = new JSONObject(post("http://api.leader-service.example/leader/view/1002/json")).getJSONObject("leaders");
		// Only the first six edits are checked here, because the two WorkCity rows undo each
		// other.
		for (int i = 0; i < 6; i++) {
			assertEquals(edits[i][3], stored.getString("Deco_Leader_" + edits[i][2]));
		}
		// The locally saved leader info must follow the server as well.
		assertEquals(edits[0][3], UserPrefs.getLeaderInfo(info).getLeader_mail());
	}

	@Test
	public void renameAndNewPhotoFromAlbumOrCameraReachMyInfoTheMainMenuAndTheServer() {
		MainActivity main = mainMenu("1002").get();
		MyselfInfoActivity info = myInfo(main, R.id.myself_info_field);
		click(info, R.id.selfinfo_image);
		EditSelfInfoActivity edit = forResult(info, EditSelfInfoActivity.class, 8);
		String name = "李卫东" + new Random().nextInt(1000);
		click(edit, R.id.name_row);
		SimpleInputPopoverActivity popover = forResult(edit, SimpleInputPopoverActivity.class, 4);
		confirm(popover, name);
		waitFor("the name to be saved", popover::isFinishing);
		back(popover, edit);
		assertEquals(name, text(edit, R.id.leader_name));
		// Runs pending main-looper work so that the user broadcast reaches my-info and the main
		// menu.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(name, text(info, R.id.leader_name));
		assertEquals(name, text(main, R.id.leader_name));
		assertEquals(name, field("1002", "Name"));

		// The camera path needs mounted storage. It is switched off below to test the refusal.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		int[] buttons = { R.id.item_popupwindows_Photo, R.id.item_popupwindows_camera };
		for (int i = 0; i < buttons.length; i++) {
			String oldPhoto = field("1002", "HeadPhoto");
			click(edit, R.id.photo_row);
			assertTrue(edit.popupWindow.isShowing());
			edit.popupWindow.getContentView().findViewById(buttons[i]).performClick();
			assertFalse(edit.popupWindow.isShowing());
			ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
			Uri picked;
			// The album (i == 0) picks with request code 3. The camera (i == 1) captures with
			// request code 1 into the EXTRA_OUTPUT uri.
			if (i == 0) {
				assertEquals(3, pick.requestCode);
				assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
				picked = Uri.parse("content://media/external/images/media/7");
				shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
			} else {
				assertEquals(1, pick.requestCode);
				assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, pick.intent.getAction());
				picked = pick.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
				// With storage removed, the camera result gives a toast and must not start the
				// crop request (code 2).
				ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
				shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, null);
				assertEquals("未找到存储卡，无法存储照片！", ShadowToast.getTextOfLatestToast());
				ShadowActivity.IntentForResult none = shadowOf(edit).peekNextStartedActivityForResult();
				assertTrue(none == null || none.requestCode != 2);
				ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
				shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, null);
			}
			ShadowActivity.IntentForResult crop = shadowOf(edit).getNextStartedActivityForResult();
			assertEquals(2, crop.requestCode);
			assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
			assertEquals(picked, crop.intent.getData());
			// Crops of 90 and then 100 pixels make each round's bitmap distinguishable, so waiting
			// on the width proves the new photo is shown.
			int width = 90 + 10 * i;
			Bitmap cropped = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
			cropped.eraseColor(Color.BLUE);
			shadowOf(edit).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
			waitFor("the new photo to be set", () -> "修改头像成功".equals(ShadowToast.getTextOfLatestToast()));
			assertNotEquals(oldPhoto, field("1002", "HeadPhoto"));
			assertEquals(field("1002", "HeadPhoto"), UserPrefs.getLeaderInfo(edit).getLeader_headphoto());
			// The new photo must reach the edit screen, my-info and the main menu.
			for (ImageView photo : new ImageView[] { (ImageView) edit.findViewById(R.id.selfinfo_image), info.headImage,
					main.leaderPhoto }) {
				waitFor("the new photo to show", () -> bitmapWidth(photo) == width);
			}
		}
	}

	@Test
	public void closedMainMenuAndMyInfoNoLongerTakeTheUserBroadcast() {
		// The main menu is torn down first, so it can no longer take the broadcast.
		ActivityController<MainActivity> main = mainMenu("1001").pause().stop().destroy();
		ActivityController<MyselfInfoActivity> info = Robolectric.buildActivity(MyselfInfoActivity.class).setup();
		waitFor("my info to load", () -> info.get().progressBar.getVisibility() == View.GONE);
		String name = text(info.get(), R.id.leader_name);
		info.pause().stop().destroy();
		// Renames the leader in saved prefs after my-info is destroyed, so a live receiver would
		// pick up the new name.
		LeaderInfo leader = UserPrefs.getLeaderInfo(info.get());
		leader.setLeader_name(name + "新");
		UserPrefs.saveLeaderInfo(info.get(), leader);
		open(EditSelfInfoActivity.class, new Intent().putExtra("certType", "已认证").putExtra("name", name)
				.putExtra("leadId", "1001").putExtra("headPhotoUrl", "")).sendInitBroadcast();
		shadowOf(Looper.getMainLooper()).idle();
		// needRegisterPush staying "Y" and the old name staying on screen show that neither
		// destroyed screen handled the broadcast.
		assertEquals("Y", main.get().needRegisterPush);
		assertEquals(name, text(info.get(), R.id.leader_name));
	}

	@Test
	public void onlyASignedLeaderHasCompanyHometownCityIdMailAndNameLocked() {
		loggedIn("1002");
		MyselfInfoActivity info = open(MyselfInfoActivity.class, new Intent());
		waitFor("my info to load", () -> info.progressBar.getVisibility() == View.GONE);
		// Each status is bound in turn on the same screen. Only 已签约 must lock the rows.
		for (String status : new String[] { "未认证", "待审核", "已拒绝", "已认证", "已签约" }) {
			boolean signed = "已签约".equals(status);
			LeaderInfo leader = UserPrefs.getLeaderInfo(info);
			leader.setLeader_certificationstatus(status);
			info.bindLeaderInfo(leader, false);
			for (int i = 0; i < LOCKED_ROWS.length; i++) {
				assertEquals(status, !signed, info.findViewById(LOCKED_ROWS[i]).isClickable());
				// A locked mail arrow is GONE, while the other locked arrows are INVISIBLE.
				int hidden = LOCK_ARROWS[i] == R.id.mail_arrow ? View.GONE : View.INVISIBLE;
				assertEquals(status, signed ? hidden : View.VISIBLE, info.findViewById(LOCK_ARROWS[i]).getVisibility());
			}
			assertEquals(signed ? View.GONE : View.VISIBLE, info.findViewById(R.id.contract_hint).getVisibility());
			// WorkYear and the self description stay editable under every status tried here.
			assertTrue(info.findViewById(R.id.workyear_row).isClickable() && info.findViewById(R.id.desc_row).isClickable());
			EditSelfInfoActivity edit = open(EditSelfInfoActivity.class, new Intent().putExtra("certType", status)
					.putExtra("name", "李卫东").putExtra("leadId", "1002").putExtra("headPhotoUrl", ""));
			assertEquals(!signed, edit.findViewById(R.id.name_row).isClickable());
			assertEquals(signed ? View.INVISIBLE : View.VISIBLE, edit.findViewById(R.id.name_arrow).getVisibility());
		}
	}
}
