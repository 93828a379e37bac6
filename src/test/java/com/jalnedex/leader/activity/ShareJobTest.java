/*
 * Robolectric tests that drive the share sheet from the leader profile and from a project case,
 * then check the message handed to WXAPIFactory. The share helper taps a screen's share view,
 * waits for the sheet, and taps the friend or moments button. It then returns the newly recorded
 * request after checking its scene and thumbnail size. launcherThumb gives the bytes the launcher
 * icon compresses to, so a sent thumbnail can be told apart from that fallback image. The last
 * test opens the sheet directly with no image, then replays WeChat answers and checks the toast
 * each one shows.
 */
package com.jalnedex.leader.activity;

import static com.jalnedex.leader.activity.AppTestSupport.click;
import static com.jalnedex.leader.activity.AppTestSupport.mainMenu;
import static com.jalnedex.leader.activity.AppTestSupport.next;
import static com.jalnedex.leader.activity.AppTestSupport.open;
import static com.jalnedex.leader.activity.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.bilin.zzx.lead.R;
import com.jalnedex.leader.wxapi.BitmapCompressor;
import com.jalnedex.leader.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

@RunWith(RobolectricTestRunner.class)
public class ShareJobTest {

	/** Opens the share sheet from `from` (after tapping its share view), taps a scene and returns the message sent. */
	private static SendMessageToWX.Req share(Activity from, View shareView, int scene) {
		shareView.performClick();
		WXEntryActivity sheet = next(from, WXEntryActivity.class);
		// This is the request seen before the tap. The wait below compares by identity, so it ends
		// only once a new request object is recorded, even if its content matches an earlier one.
		BaseReq before = WXAPIFactory.getLastRequest();
		// Only WXSceneSession maps to the friend button; any other scene taps the group button.
		click(sheet, scene == SendMessageToWX.Req.WXSceneSession ? R.id.share_friend : R.id.share_group);
		// The sheet is already finishing when the tap returns, before the request has been seen.
		assertTrue(sheet.isFinishing());
		waitFor("the share request", () -> WXAPIFactory.getLastRequest() != before);
		SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.getLastRequest();
		assertEquals(scene, req.scene);
		// The thumbnail must be non-empty and at most 32 × 1024 = 32768 bytes.
		assertTrue(req.message.thumbData.length > 0 && req.message.thumbData.length <= 32 * 1024);
		return req;
	}

	private static byte[] launcherThumb() {
		// Every comparison compresses with the same BitmapCompressor arguments, so equal arrays
		// mean the launcher icon was sent.
		return BitmapCompressor.compress(BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(),
				R.drawable.ic_launcher), true, 32);
	}

	@Test
	public void sharesTheLeaderProfileToAFriendAndToMoments() {
		MyselfInfoActivity info = ProfileJobTest.myInfo(mainMenu("1001").get(), R.id.myself_info_field);
		// The link and description are built from the profile's own mobile and leader name, so
		// they follow whatever leader 1001 loads.
		String url = "http://www.youju-home.example/manager/detail/" + info.mobile;
		String description = info.leaderName + "：这是我在优居找装修的工长个人主页，快来帮我点赞吧";

		SendMessageToWX.Req friend = share(info, info.findViewById(R.id.wexin_share), SendMessageToWX.Req.WXSceneSession);
		assertEquals(url, friend.message.mediaObject.webpageUrl);
		assertEquals("优居签约工长", friend.message.title);
		assertEquals(description, friend.message.description);
		assertFalse("thumbnail from the photo", Arrays.equals(launcherThumb(), friend.message.thumbData));

		// Moments differs from a friend share: the description moves into the title and the
		// description field is left null.
		SendMessageToWX.Req moments = share(info, info.findViewById(R.id.wexin_share), SendMessageToWX.Req.WXSceneTimeline);
		assertEquals(url, moments.message.mediaObject.webpageUrl);
		assertEquals(description, moments.message.title);
		assertNull(moments.message.description);
	}

	@Test
	public void sharesAProjectCaseFromItsMoreMenu() {
		ProjectDetail2Activity detail = ProjectDetailJobTest.openDetail("200002", true);
		View shareView = ImageMgmtJobTest.more(detail, R.id.share);

		SendMessageToWX.Req req = share(detail, shareView, SendMessageToWX.Req.WXSceneSession);
		assertEquals("http://www.youju-home.example/project/detail?id=200002", req.message.mediaObject.webpageUrl);
		assertEquals("晒一个装修案例", req.message.title);
		assertEquals("晒一个我的装修案例，有谁需要可以联系！", req.message.description);
		assertFalse("thumbnail from the cover", Arrays.equals(launcherThumb(), req.message.thumbData));
		// The cover's file name is the part after its last '/'. A cover path ending in
		// "/x/cover.jpg" is expected as cover.jpg under the activity's external files directory.
		String cover = detail.getIntent().getStringExtra("project_cover");
		assertTrue("thumbnail kept under the cover's file name",
				new File(detail.getExternalFilesDir(null), cover.substring(cover.lastIndexOf('/') + 1)).exists());
	}

	@Test
	public void sheetWithoutAPhotoSendsTheLauncherIconAndWeChatAnswersShowAToast() {
		// The empty image URL leaves the sheet no picture to use.
		WXEntryActivity sheet = open(WXEntryActivity.class, new Intent().putExtra("share_info_type", "project")
				.putExtra("project_id", "200001").putExtra("project_imgURL", ""));
		click(sheet, R.id.share_group);
		// The request is read right after the tap with no wait, unlike in share(), so it must
		// already be recorded here.
		SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.getLastRequest();
		assertEquals("晒一个我的装修案例，有谁需要可以联系！", req.message.title);
		assertTrue(Arrays.equals(launcherThumb(), req.message.thumbData));

		// Each pair is an error code WeChat reports and the toast text expected for it.
		Object[][] answers = { { 0, "分享成功" }, { -2, "分享已取消" }, { -4, "分享被拒绝" }, { -3, "分享失败" } };
		for (Object[] answer : answers) {
			// The intent is shaped like a callback from WeChat: the sender package, response type
			// 2 and the error code.
			Intent fromWeChat = new Intent().putExtra(WXAPIFactory.EXTRA_SENDER, WXAPIFactory.WECHAT_PACKAGE)
					.putExtra(WXAPIFactory.EXTRA_RESP_TYPE, 2).putExtra(WXAPIFactory.EXTRA_ERR_CODE, (Integer) answer[0]);
			WXEntryActivity callback = open(WXEntryActivity.class, fromWeChat);
			assertEquals(answer[1], ShadowToast.getTextOfLatestToast());
			// The callback screen shows its toast and closes at once.
			assertTrue(callback.isFinishing());
		}
	}
}
