/*
 * Checks what the main menu shows for a logged-in leader and how it registers with the push
 * service. One test compares the header fields with the stub server's leader record and the badges
 * with the unread counts fetched from the notice service, then opens the quality-type explanation
 * dialog. The other test rewrites the stored leader info case by case and checks the push tags
 * derived from it. The @Before step clears push tags, so tags left by an earlier test can't
 * satisfy the tag assertions.
 */
package com.jalnedex.leader.activity;

import static com.jalnedex.leader.activity.AppTestSupport.assertHttps;
import static com.jalnedex.leader.activity.AppTestSupport.click;
import static com.jalnedex.leader.activity.AppTestSupport.mainMenu;
import static com.jalnedex.leader.activity.AppTestSupport.post;
import static com.jalnedex.leader.activity.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;
import java.util.HashSet;

import android.app.AlertDialog;
import android.view.View;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import com.bilin.zzx.lead.R;
import com.google.gson.JsonObject;
import com.jalnedex.leader.util.UserPrefs;
import com.jalnedex.zzx.leader.model.LeaderInfo;
import com.jalnedex.zzx.leader.view.BadgeView;
import com.tencent.android.tpush.XGPushManager;

import stubserver.LeaderApi;

@RunWith(RobolectricTestRunner.class)
public class MainMenuJobTest {

	@Before
	public void noPushTags() {
		AppTestSupport.clearPushTags();
	}

	/**
	 * Also used by the notice tests. A count of zero or less must hide the badge (GONE), and a
	 * positive count must show it with that number as text, so 3 shows "3".
	 */
	static void assertBadge(int count, BadgeView badge) {
		assertEquals(count > 0 ? View.VISIBLE : View.GONE, badge.getVisibility());
		if (count > 0) {
			assertEquals(String.valueOf(count), badge.getText().toString());
		}
	}

	@Test
	public void mainMenuShowsTheLeaderAndBadgesAndRegistersPush() throws Exception {
		MainActivity main = mainMenu("1001").get();
		assertHttps("/leader/view/1001/json");
		JsonObject leader = LeaderApi.leader("1001");
		assertEquals(leader.get("Deco_Leader_Name").getAsString(), text(main, R.id.leader_name));
		assertEquals(leader.get("Deco_Leader_CertificationStatus").getAsString(), text(main, R.id.leader_cert_status));
		assertEquals(leader.get("Deco_LeaderTag_QualityRating").getAsString() + "分", text(main, R.id.leader_quality));
		assertEquals(leader.get("Deco_LeaderTag_ServiceRating").getAsString() + "分", text(main, R.id.leader_service));
		assertEquals(leader.get("Deco_ReqDispatchIndicator_3MonthGrade").getAsString(), text(main, R.id.leader_recentcredit));
		assertEquals("平台团队", text(main, R.id.leader_acctype));
		assertEquals("零增项", text(main, R.id.leader_additem));
		assertEquals("2万", text(main, R.id.leader_warranty));
		assertEquals("无", text(main, R.id.leader_complain));
		assertEquals("品质型", text(main, R.id.leader_qtype));
		click(main, R.id.leader_qtype);
		AlertDialog explanation = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("品质型", shadowOf(explanation).getTitle().toString());
		assertEquals(main.getString(R.string.leader_qtype_quality_desc), shadowOf(explanation).getMessage().toString());
		explanation.dismiss();

		// The badges are checked against the counts the notice service reports at this moment, not
		// against fixed numbers, so the test holds whatever unread state the stub server has.
		JSONObject counts = new JSONObject(post(
				"http://api.service.example/notice/unReadNotices?category=lead&objId=1001")).getJSONObject("unReadCount");
		assertBadge(counts.getInt("notice"), main.noticeBadge);
		assertBadge(counts.getInt("decoRequest"), main.requestBadge);
		assertSame(main.findViewById(R.id.notice_icon).getParent(), main.noticeBadge.getParent());
		assertSame(main.findViewById(R.id.request_icon).getParent(), main.requestBadge.getParent());

		assertEquals("lead1001", XGPushManager.getAccount());
		assertEquals(new HashSet<String>(Arrays.asList("lead", "contractedlead", "bj_group")), XGPushManager.getTags());
	}

	@Test
	public void pushTagsFollowAccountCertificationStatusAndCity() {
		MainActivity main = mainMenu("1002").get();
		// Each case is account status, certification status, work city and the expected tags. lead
		// appears in every case, and tester comes with 测试. Each certification status except 已注销
		// adds its own tag. 北京 and 郑州 add a city group, while 上海 and an empty city add none.
		String[][] cases = { { "正常", "未认证", "北京", "lead,noncertifiedlead,bj_group" },
				{ "测试", "待审核", "郑州", "lead,tester,underreviewlead,zz_group" },
				{ "正常", "已拒绝", "上海", "lead,rejectedlead" },
				{ "正常", "已认证", "郑州", "lead,certifiedlead,zz_group" },
				{ "测试", "已签约", "北京", "lead,tester,contractedlead,bj_group" },
				{ "正常", "已注销", "", "lead" } };
		for (String[] c : cases) {
			// The leader info is read back from preferences each round and only three fields
			// change. The account must stay lead1002, and the tag set must match exactly, so tags
			// from the previous case must be gone.
			LeaderInfo leader = UserPrefs.getLeaderInfo(main);
			leader.setLeader_accountstatus(c[0]);
			leader.setLeader_certificationstatus(c[1]);
			leader.setLeader_workcity(c[2]);
			main.updatePushTags(leader);
			assertEquals("lead1002", XGPushManager.getAccount());
			assertEquals(c[0] + c[1] + c[2], new HashSet<String>(Arrays.asList(c[3].split(","))), XGPushManager.getTags());
		}
	}
}
