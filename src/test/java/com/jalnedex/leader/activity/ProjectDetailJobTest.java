/*
 * Tests the project detail screen, reached from the leader's project list, under Robolectric with
 * stub servers. It covers the top image pager with its dots and viewers, and the five bottom tabs:
 * info, audits, diary, comments and payments. It also covers the audit and diary detail screens,
 * rebuilding the activity, and callbacks that arrive after it is gone. Some tests call JsonParser
 * and AuditFragment directly to check payment steps, empty image lists and merging audit status.
 * List opening, row lookup and project creation come from ProjectListJobTest and AppTestSupport.
 */
package com.jalnedex.leader.activity;

import static com.jalnedex.leader.activity.AppTestSupport.*;
import static com.jalnedex.leader.activity.ProjectListJobTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import com.bilin.zzx.lead.R;
import com.jalnedex.leader.loader.ObjectCallback;
import com.jalnedex.zzx.leader.fragment.AuditFragment;
import com.jalnedex.zzx.leader.model.AuditInfo;
import com.jalnedex.zzx.leader.model.NewProjectDetailInfo;
import com.jalnedex.zzx.leader.model.PaymentInfo;
import com.jalnedex.zzx.leader.model.ProjCheckInfo;
import com.jalnedex.zzx.leader.model.TemplateImageInfo;
import com.jalnedex.zzx.leader.view.StateChecker;
import com.jalnedex.leader.util.JsonParser;

@RunWith(RobolectricTestRunner.class)
public class ProjectDetailJobTest {

	/** From the menu's project list (sorted by area, so a seeded project stays on the first page) to its detail. */
	static ProjectDetail2Activity openDetail(String projectId, boolean byArea) {
		MyProjectsActivity list = openList();
		if (byArea) {
			((Spinner) list.findViewById(R.id.sort_spinner)).setSelection(3);
			waitFor("the list by area", () -> list.loadingBar.getVisibility() == View.GONE && indexOf(list, projectId) >= 0);
		}
		return openDetail(list, projectId);
	}

	/** Taps the project's row in the list; its detail once loaded. */
	static ProjectDetail2Activity openDetail(MyProjectsActivity list, String projectId) {
		// The row's own view and position are passed to performItemClick, as a real tap would pass
		// them.
		int position = indexOf(list, projectId);
		((ListView) list.findViewById(R.id.Project_list)).performItemClick(row(list, position), position, position);
		ProjectDetail2Activity detail = next(list, ProjectDetail2Activity.class);
		// Both conditions matter: the info object can be set before the loading bar is hidden.
		waitFor("the project detail", () -> detail.getDetailInfo() != null && detail.loadingBar.getVisibility() == View.GONE);
		return detail;
	}

	/** Taps bottom tab i (施工/验收/日记/评价/托管) and returns its page's view. */
	static View tab(ProjectDetail2Activity detail, int i) {
		return tabPage(detail, R.id.project_detail_pager, i);
	}

	static View listRow(View page, int listId, int position) {
		return row((ListView) page.findViewById(listId), position);
	}

	@Test
	public void detailPagersAndBack() {
		ProjectDetail2Activity detail = openDetail("200002", true);
		ViewPager images = (ViewPager) detail.findViewById(R.id.navigation_pager);
		ViewGroup dots = (ViewGroup) detail.findViewById(R.id.viewGroup);
		// Project 200002 opens with four layout images, and the dot row has one child per page.
		assertEquals(4, detail.pageViews.size());
		assertEquals(4, dots.getChildCount());
		images.setCurrentItem(1);
		// The dot of the current page uses the focused drawable.
		assertEquals(R.drawable.page_indicator_focused, shadowOf(dots.getChildAt(1).getBackground()).getCreatedFromResId());
		detail.pageViews.get(1).performClick();
		Intent viewer = next(detail, ImageSwipeActivity.class).getIntent();
		assertEquals(1, viewer.getIntExtra("com.jalnedex.zzx.leader.IMAGE_POSITION", -1));
		assertEquals(Arrays.asList("客厅", "主卧", "厨房", "卫生间"), viewer.getStringArrayListExtra("com.jalnedex.zzx.leader.IMAGE_NAME_LIST"));
		List designs = new ArrayList();
		// Only the first design has a panorama, so the first click should open PanoramicActivity
		// and the third the image viewer.
		for (String pano : new String[] {"pano1", "", ""}) {
			TemplateImageInfo t = new TemplateImageInfo();
			t.setDeco_TemplateImages_PanoHtml5(pano);
			t.setTemplateImageUrl("http://img.renovation.example/tpl/70001_" + designs.size() + ".jpg");
			t.setTemplateImageTabText("图" + designs.size());
			designs.add(t);
		}
		detail.showDesignImages(designs);
		detail.pageViews.get(0).performClick();
		Intent pano = shadowOf(detail).getNextStartedActivity();
		assertEquals(PanoramicActivity.class.getName(), pano.getComponent().getClassName());
		assertTrue(pano.getStringExtra("com.jalnedex.zzx.leader.PANORAMICACTIVITY").contains("html5=pano1&"));
		detail.pageViews.get(2).performClick();
		viewer = shadowOf(detail).getNextStartedActivity();
		// The viewer gets the whole list plus a position, so the clicked image is the list entry
		// at that position.
		int position = viewer.getIntExtra("com.jalnedex.zzx.leader.IMAGE_POSITION", -1);
		assertEquals("http://img.renovation.example/tpl/70001_2.jpg",
				viewer.getStringArrayListExtra("com.jalnedex.zzx.leader.IMAGE_LIST").get(position));

		// Each pair is a button and the page count it must show: one layout image, then as many
		// pages as the construct and finish lists hold.
		int[][] tabs = {{R.id.layout_btn, 1}, {R.id.construct_btn, detail.getDetailInfo().getmConstructImageList().size()},
				{R.id.finish_btn, detail.getDetailInfo().getmFinishImageList().size()}};
		for (int[] t : tabs) {
			click(detail, t[0]);
			assertEquals(t[1], detail.pageViews.size());
			assertEquals(t[1], dots.getChildCount());
		}
		// Both lists hold at least three images, so the count checks above are not trivial.
		assertTrue(tabs[1][1] >= 3 && tabs[2][1] >= 3);
		detail.pageViews.get(0).performClick();
		// Clicking a finish image hands the viewer the whole finish list.
		assertEquals(detail.getDetailInfo().getmFinishImageList().size(), shadowOf(detail).getNextStartedActivity()
				.getStringArrayListExtra("com.jalnedex.zzx.leader.IMAGE_LIST").size());

		ViewGroup titles = tabs(detail);
		String[] names = {"施工", "验收", "日记", "评价", "托管"};
		for (int i = 0; i < names.length; i++) {
			assertEquals(names[i], ((TextView) titles.getChildAt(i)).getText().toString());
		}
		tab(detail, 2);
		// Tapping tab 2 moves the pager to page 2 and marks that title as selected.
		assertEquals(2, ((ViewPager) detail.findViewById(R.id.project_detail_pager)).getCurrentItem());
		assertTrue(titles.getChildAt(2).isSelected());

		View info = tab(detail, 0);
		// Values of the stored project 200002, in the same order as the view ids below.
		String[] shown = {"北京", "望京花园", "王先生", "13900000002", "2016-03-01", "3室2厅1厨2卫", "120㎡", "半包", "好评", "4.5分", "4.0分"};
		int[] ids = {R.id.project_city, R.id.project_soc, R.id.project_owner_name, R.id.project_owner_phone,
				R.id.project_date, R.id.project_housetype, R.id.project_area, R.id.project_decotype,
				R.id.overall_rate_text, R.id.service_attitude, R.id.decorate_quality};
		for (int i = 0; i < ids.length; i++) {
			assertEquals(shown[i], text(info, ids[i]));
		}
		// For this project the style row and the certification block are hidden, and editing is
		// off.
		assertEquals(View.GONE, info.findViewById(R.id.project_style_field).getVisibility());
		assertEquals(View.GONE, info.findViewById(R.id.proj_certify_con).getVisibility());
		assertFalse(info.findViewById(R.id.project_edit_button).isEnabled());

		click(detail, R.id.project_back);
		assertTrue(detail.isFinishing());
		// Leaving by the back button reports RESULT_CANCELED to the list.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(detail).getResultCode());
	}

	@Test
	public void infoTabAndCertification() throws Exception {
		String id = newProject("认证测试", "60");
		// A new project is found in the list without sorting by area.
		ProjectDetail2Activity detail = openDetail(id, false);
		View info = tab(detail, 0);
		// A new project has no ratings yet (暂无), has not started, and is not certified.
		String[] shown = {"测试小区", "认证测试", "2室1厅1厨1卫", "60㎡", "尚未开工", "未认证", "暂无", "暂无评分"};
		int[] ids = {R.id.project_soc, R.id.project_owner_name, R.id.project_housetype, R.id.project_area,
				R.id.project_state, R.id.proj_certify_status, R.id.overall_rate_text, R.id.service_attitude};
		for (int i = 0; i < ids.length; i++) {
			assertEquals(shown[i], text(info, ids[i]));
		}
		assertEquals(View.VISIBLE, info.findViewById(R.id.project_style_field).getVisibility());
		assertEquals(View.GONE, info.findViewById(R.id.project_decotype_field).getVisibility());
		assertTrue(info.findViewById(R.id.project_edit_button).isEnabled());

		info.findViewById(R.id.proj_certity_button).performClick();
		// Certifying updates the tab to 认证中 and hides the button. On the server, the review status
		// becomes "2".
		waitFor("认证中 on the info tab", () -> "认证中".equals(text(info, R.id.proj_certify_status)));
		assertEquals(View.GONE, info.findViewById(R.id.proj_certity_button).getVisibility());
		assertTrue(post("http://api.service.example/project_public/getPrjDetail/" + id)
				.contains("\"Deco_ProjAudit_ProjReviewStatus\":\"2\""));

		// A new project has no payment plan, so only the empty state shows.
		View payments = tab(detail, 4);
		assertEquals(View.VISIBLE, payments.findViewById(R.id.no_payment_con).getVisibility());
		assertEquals(View.GONE, payments.findViewById(R.id.payment_con).getVisibility());
	}

	@Test
	public void auditsTabAndAuditDetail() {
		ProjectDetail2Activity detail = openDetail("200002", true);
		View page = tab(detail, 1);
		waitFor("the audit stages", () -> "2/5阶段".equals(text(page, R.id.audit_state)));
		assertEquals("A方案验收报告", text(page, R.id.product_audit_type));
		// Each row lists a position and then its shown texts. Rows with fewer texts check only the
		// first columns.
		String[][] rows = {{"0", "水电验收", "已完成", "2016-03-10", "王监理"}, {"1", "瓦工材料", "未开始"}, {"4", "安全文明施工", "无此项"}};
		int[] ids = {R.id.state_name, R.id.audit_status, R.id.report_time, R.id.supervisor_name};
		for (String[] r : rows) {
			View row = listRow(page, R.id.audit_list, Integer.parseInt(r[0]));
			for (int i = 1; i < r.length; i++) {
				assertEquals(r[i], text(row, ids[i - 1]));
			}
		}
		ListView list = (ListView) page.findViewById(R.id.audit_list);
		Object before = list.getAdapter().getItem(0);
		pull(page.findViewById(R.id.refresh_view), 600);
		// The refresh must keep five stages and replace the first item object with a newly loaded
		// one.
		waitFor("the refreshed audits", () -> list.getAdapter().getCount() == 5 && list.getAdapter().getItem(0) != before);

		// Opens the not-started stage (row 1) first, then the done stage (row 0).
		for (int r = 1; r >= 0; r--) {
			list.performItemClick(listRow(page, R.id.audit_list, r), r, r);
			AuditDetailActivity audit = next(detail, AuditDetailActivity.class);
			ViewGroup checks = (ViewGroup) audit.findViewById(R.id.quality_check_list);
			waitFor("the check items", () -> checks.getChildCount() > 0);
			assertEquals(r == 0 ? "水电验收" : "瓦工材料", text(audit, R.id.header_title));
			assertEquals(audit.getString(r == 0 ? R.string.audit_type_quality : R.string.audit_type_material),
					text(audit, R.id.check_type));
			int items = 0;
			for (int i = 0; i < checks.getChildCount(); i++) {
				// Only ViewGroup children count as check items. The confirm icon sits at child
				// index 1 of each item.
				if (checks.getChildAt(i) instanceof ViewGroup) {
					ViewGroup item = (ViewGroup) checks.getChildAt(i);
					ImageView icon = (ImageView) item.getChildAt(1);
					// Every item of the not-started stage shows the unconfirm icon, and no item of
					// the done stage does.
					assertEquals(r == 1, resId(icon) == R.drawable.unconfirm);
					items++;
				}
			}
			assertTrue(items > 1);
			AdapterView grid = (AdapterView) audit.findViewById(R.id.audit_image_list);
			// The done stage has two photos, and tapping one opens the viewer with both. The other
			// stage hides the photo grid.
			if (r == 0) {
				assertEquals(2, grid.getAdapter().getCount());
				grid.performItemClick(null, 1, 1);
				Intent viewer = shadowOf(audit).getNextStartedActivity();
				assertEquals(ImageSwipeActivity.class.getName(), viewer.getComponent().getClassName());
				assertEquals(2, viewer.getStringArrayListExtra("com.jalnedex.zzx.leader.IMAGE_LIST").size());
			} else {
				assertEquals(View.GONE, grid.getVisibility());
			}
			click(audit, R.id.audit_back);
			assertTrue(audit.isFinishing());
		}
		// a report that came without photos
		((AuditInfo) list.getAdapter().getItem(0)).setDetail("{\"report\":{\"1\":{\"result\":\"合格\"}}}");
		list.performItemClick(listRow(page, R.id.audit_list, 0), 0, 0);
		AuditDetailActivity noImages = next(detail, AuditDetailActivity.class);
		assertEquals(View.GONE, noImages.findViewById(R.id.audit_image_list).getVisibility());
	}

	@Test
	public void diaryTabAndDiaryDetail() {
		ProjectDetail2Activity detail = openDetail("200002", true);
		View page = tab(detail, 2);
		ListView list = (ListView) page.findViewById(R.id.diary_list);
		waitFor("the diary", () -> list.getAdapter().getCount() == 3);
		// Row 0 is the newest entry. Its texts are the day, the date, the digest and the comment
		// count.
		String[] shown = {"第28天", "2016-03-28", "木工进场", "0"};
		int[] ids = {R.id.diary_subject, R.id.diary_time, R.id.diary_digest, R.id.diary_comment_num};
		View row = listRow(page, R.id.diary_list, 0);
		for (int i = 0; i < ids.length; i++) {
			assertEquals(shown[i], text(row, ids[i]));
		}
		list.performItemClick(row, 1, 1);
		DiaryDetailActivity diary = next(detail, DiaryDetailActivity.class);
		assertEquals("第12天", text(diary, R.id.diary_subject));
		// The detail screen shows the full time, and its web view holds the entry's HTML body.
		assertEquals("2016-03-12 18:00:00", text(diary, R.id.diary_time));
		WebView web = (WebView) diary.findViewById(R.id.diary_webview);
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<p>完成水电验收。</p>"));
		click(diary, R.id.header_back);
		assertTrue(diary.isFinishing());
	}

	@Test
	public void commentsTabPages() {
		// Makes the screen 1600dp tall before the activity is built, so more of the comment rows
		// are laid out.
		RuntimeEnvironment.setQualifiers("+h1600dp");
		ProjectDetail2Activity detail = openDetail("200002", true);
		View page = tab(detail, 3);
		ListView list = (ListView) page.findViewById(R.id.comment_list);
		waitFor("the first comments", () -> list.getAdapter().getCount() == 10);
		String[] names = {"王先生", "陈设计", "王先生", "张建国", "王先生", "王监理"};
		for (int i = 0; i < names.length; i++) {
			assertEquals(names[i], text(listRow(page, R.id.comment_list, i), R.id.username));
		}
		assertEquals("师傅很负责", text(listRow(page, R.id.comment_list, 0), R.id.comment));
		// The first comment has no photo and shows the default avatar, while row 3 has its own.
		assertEquals(R.drawable.default_avatar, resId((ImageView) listRow(page, R.id.comment_list, 0).findViewById(R.id.header_photo)));
		assertNotEquals(R.drawable.default_avatar, resId((ImageView) listRow(page, R.id.comment_list, 3).findViewById(R.id.header_photo)));

		// The list must first be scrolled to its end. Pulling upward by 600 then loads the next
		// page of two comments.
		waitFor("the end of the comments", () -> ((StateChecker) list).canPullUp());
		pull(page.findViewById(R.id.refresh_view), -600);
		waitFor("the next comments", () -> list.getAdapter().getCount() == 12);
		assertEquals("张建国", text(listRow(page, R.id.comment_list, 10), R.id.username));
	}

	@Test
	public void recreatedDetailKeepsItsTabsAndLateErrorsAfterLeavingAreQuiet() throws Exception {
		loggedIn("1001");
		org.robolectric.android.controller.ActivityController<ProjectDetail2Activity> c = Robolectric
				.buildActivity(ProjectDetail2Activity.class, new Intent().putExtra("project_id", "200002")).setup();
		// Opens tabs 1 to 3 so that their fragments exist before the rebuild.
		for (int i = 1; i <= 3; i++) {
			tab(c.get(), i);
		}
		c.recreate();
		// After recreate the tabs must load their data again.
		View audits = tab(c.get(), 1);
		waitFor("the audit stages", () -> "2/5阶段".equals(text(audits, R.id.audit_state)));
		ListView diary = (ListView) tab(c.get(), 2).findViewById(R.id.diary_list);
		waitFor("the diary", () -> diary.getAdapter().getCount() == 3);
		ListView comments = (ListView) tab(c.get(), 3).findViewById(R.id.comment_list);
		waitFor("the comments", () -> comments.getAdapter().getCount() > 0);

		android.support.v4.app.Fragment[] f = new android.support.v4.app.Fragment[4];
		for (int i = 1; i <= 3; i++) {
			// Fragments are looked up by the tag FragmentPagerAdapter gives each page: the pager
			// id plus the position.
			f[i] = c.get().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.project_detail_pager + ":" + i);
		}
		c.pause().stop().destroy();
		// With the activity destroyed, this sends what 100 to the diary and comment handlers and
		// null results to both audit callbacks. The test passes only if none of them throws.
		for (int i = 2; i <= 3; i++) {
			Handler h = ReflectionHelpers.getField(f[i], "handler");
			h.dispatchMessage(Message.obtain(h, 100));
		}
		((ObjectCallback) ReflectionHelpers.getField(f[1], "callback")).onObjectLoaded(null);
		((com.jalnedex.zzx.leader.remoteconfig.ListCallback) ReflectionHelpers.callConstructor(
				Class.forName("com.jalnedex.zzx.leader.fragment.AuditsLoadCallback"), ClassParameter.from(AuditFragment.class, f[1])))
				.onListLoaded(null);
	}

	@Test
	public void paymentsTabOfPlatformProject() {
		ProjectDetail2Activity detail = openDetail("200002", true);
		View page = tab(detail, 4);
		assertEquals(View.VISIBLE, page.findViewById(R.id.payment_con).getVisibility());
		assertEquals("100000元", text(page, R.id.contract_price));
		// Each step shows its planned amount and the amount paid so far.
		String[][] steps = {{"应支付：30000元", "30000元"}, {"应支付：70000元", "0元"}};
		for (int i = 0; i < steps.length; i++) {
			View row = listRow(page, R.id.payment_list, i);
			assertEquals(steps[i][0], text(row, R.id.step_price));
			assertEquals(steps[i][1], text(row, R.id.step_payed));
		}
		assertEquals(2, ((ListView) page.findViewById(R.id.payment_list)).getAdapter().getCount());
	}

	@Test
	public void payStepAmounts() {
		// The %s slot takes either a payment detail or nothing. The contract price is 10001.
		String project = "{\"status\":\"success\",\"result\":{\"project\":{\"Deco_Proj_Id\":\"1\",\"Deco_ProjAudit_MgrPayMethod\":\"2\","
				+ "\"Deco_ProjAudit_MgrContractPrice\":10001,%s\"ldrImgs\":[],\"svrImgs\":[]}}}";
		String steps = "\"Deco_ProjAudit_MgrPaymentDetail\":\"{\\\"pay_steps\\\":[{\\\"payment_ratio\\\":0.3,\\\"paid_amount\\\":100},"
				+ "{\\\"paid_amount\\\":0}]}\",";
		// With a detail: step 1 plans 0.3 × 10001 → 3000 with 100 paid, and step 2 has no ratio,
		// so it plans 0. Without a detail: four steps of 3000, 3000, 3000 and 1000, none paid.
		Object[][] cases = {{steps, new int[] {3000, 0}, new int[] {100, 0}},
				{"", new int[] {3000, 3000, 3000, 1000}, new int[] {0, 0, 0, 0}}};
		for (Object[] c : cases) {
			NewProjectDetailInfo info = JsonParser.parseNewProjectDetail(String.format(project, c[0]));
			List pays = info.getmPaymentList();
			int[] plan = (int[]) c[1];
			int[] paid = (int[]) c[2];
			assertEquals(plan.length, pays.size());
			for (int i = 0; i < plan.length; i++) {
				PaymentInfo p = (PaymentInfo) pays.get(i);
				// Steps are numbered from 1, in list order.
				assertEquals(i + 1, p.getStep());
				assertEquals(plan[i], p.getPlanAmount());
				assertEquals(paid[i], p.getAmount());
			}
		}
	}

	@Test
	public void detailWithoutImageArraysHasEmptyImageLists() {
		NewProjectDetailInfo info = JsonParser.parseNewProjectDetail(
				"{\"status\":\"success\",\"result\":{\"project\":{\"Deco_Proj_Id\":\"1\",\"template\":{\"Deco_Template_Id\":\"7\"}}}}");
		// Each missing image array must give an empty list that is not null.
		for (List images : new List[] {info.getmDesignImageList(), info.getmDesignLayoutImageList(),
				info.getmConstructImageList(), info.getmFinishImageList()}) {
			assertTrue(images.isEmpty());
		}
	}

	@Test
	public void auditStatusMerge() {
		AuditFragment fragment = new AuditFragment("200002");
		ProjCheckInfo check = new ProjCheckInfo();
		// Keys are the field name plus Status, Time, Submitter and Detail. wagong has only a
		// status, and mugong has no keys at all.
		check.setData("{\"shuidianStatus\":\"1\",\"shuidianTime\":\"t\",\"shuidianSubmitter\":\"王监理\",\"shuidianDetail\":\"d\",\"wagongStatus\":\"0.5\"}");
		List merged = new ArrayList();
		for (String field : new String[] {"shuidian", "wagong", "mugong"}) {
			AuditInfo a = new AuditInfo();
			a.setField(field);
			merged.add(a);
		}
		// checkInfo is private, so it is set by reflection, as the fragment's load would set it.
		ReflectionHelpers.setField(fragment, "checkInfo", check);
		List audits = ReflectionHelpers.getField(fragment, "audits");
		// A second merge with an empty list follows the first. The three audits must still be
		// there afterwards.
		for (List in : new List[] {merged, new ArrayList()}) {
			ReflectionHelpers.callInstanceMethod(fragment, "mergeAuditDetails", ClassParameter.from(List.class, in));
		}
		assertEquals(3, audits.size());
		// Missing values come back as empty strings, not null.
		String[][] expected = {{"1", "t", "王监理", "d"}, {"0.5", "", "", ""}, {"", "", "", ""}};
		for (int i = 0; i < expected.length; i++) {
			AuditInfo a = (AuditInfo) audits.get(i);
			assertArrayEquals(expected[i], new String[] {a.getStatus(), a.getTime(), a.getSubmitter(), a.getDetail()});
		}
	}
}
