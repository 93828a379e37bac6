/*
 * Robolectric tests for the project list screen, MyProjectsActivity: paging, sorting, filtering by
 * source, pull-to-refresh, swipe deletion, and the status and source labels of ProjectInfo. The
 * static helpers openList, newProject, indexOf, row, ids and pullUpOnce are also used by the form
 * tests. The activity keeps every loaded project in allProjects and the filtered subset in
 * visibleProjects. projectAdapter renders visibleProjects, and pageIndex counts pages from 0.
 */
package com.jalnedex.leader.activity;

import static com.jalnedex.leader.activity.AppTestSupport.*;
import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.bilin.zzx.lead.R;
import com.daimajia.swipe.SwipeLayout;
import com.jalnedex.zzx.leader.model.ProjectInfo;
import com.jalnedex.zzx.leader.view.StateChecker;

@RunWith(RobolectricTestRunner.class)
public class ProjectListJobTest {

	/** The main menu of leader 1001, "我的项目" tapped, the first page loaded. */
	static MyProjectsActivity openList() {
		MainActivity main = mainMenu(LEADER_ID).get();
		click(main, R.id.my_projects_field);
		MyProjectsActivity list = next(main, MyProjectsActivity.class);
		// The list counts as open only when loading has stopped and the adapter has at least one
		// row.
		waitFor("the project list", () -> list.loadingBar.getVisibility() == View.GONE && list.projectAdapter.getCount() > 0);
		return list;
	}

	/** A self-built project of 1001 stored through the create endpoint (P3); returns its id. */
	static String newProject(String owner, String area) throws Exception {
		// The server is started before the post. Text values are encoded with enc, while the area,
		// which is digits only, is appended raw.
		startServer();
		String q = "Deco_Proj_Deco_Leader_Id=1001&Deco_Proj_Stat=" + enc("尚未开工") + "&Deco_Proj_City=" + enc("北京")
				+ "&Deco_Proj_Soc=" + enc("测试小区") + "&Deco_Proj_Owner=" + enc(owner) + "&Deco_Proj_Area=" + area
				+ "&Deco_Proj_HouseType=" + enc("2室1厅1厨1卫");
		String reply = post("http://api.decoration.example/project/create/json?" + q);
		// The regex keeps only the digits inside "id":"…", so a reply such as {"id":"42"} returns
		// "42". A reply without that pattern is returned unchanged.
		return reply.replaceAll(".*\"id\":\"(\\d+)\".*", "$1");
	}

	/**
	 * Linear search over visibleProjects that returns -1 when the id is absent. This includes
	 * projects hidden by the source filter.
	 */
	static int indexOf(MyProjectsActivity list, String projectId) {
		for (int i = 0; i < list.visibleProjects.size(); i++) {
			if (((ProjectInfo) list.visibleProjects.get(i)).getProjectId().equals(projectId)) {
				return i;
			}
		}
		return -1;
	}

	static View row(MyProjectsActivity list, int position) {
		// A new row is built from the adapter with no recycled view, so it works for positions
		// that are not on screen.
		return list.projectAdapter.getView(position, null, (ListView) list.findViewById(R.id.Project_list));
	}

	@Test
	public void listPagesSortsFiltersAndRefreshes() {
		MyProjectsActivity list = openList();
		// The first page holds 10 projects.
		assertEquals(10, list.projectAdapter.getCount());
		List<String> byTime = ids(list);

		((Spinner) list.findViewById(R.id.sort_spinner)).setSelection(3);
		waitFor("the list by area", () -> "area".equals(list.sortField) && list.loadingBar.getVisibility() == View.GONE
				&& "万柳书院".equals(text(row(list, 0), R.id.proj_title)));
		View row = row(list, 0);
		String[] shown = {"5室3厅1厨3卫  260㎡", "孙女士", "竣工验收毕", "平台", "2", "06月01日"};
		int[] ids = {R.id.house_type, R.id.proj_owner, R.id.proj_status, R.id.proj_source, R.id.proj_post_num,
				R.id.proj_create_time};
		for (int i = 0; i < ids.length; i++) {
			assertEquals(shown[i], text(row, ids[i]));
		}

		// The first click on the source toggle leaves only the projects whose source code is "3",
		// counted from allProjects. The second click restores all 10 rows.
		list.findViewById(R.id.source_platform_con).performClick();
		int own = 0;
		for (Object o : list.allProjects) {
			own += "3".equals(((ProjectInfo) o).getProjSource()) ? 1 : 0;
		}
		assertEquals(own, list.projectAdapter.getCount());
		for (int i = 0; i < list.projectAdapter.getCount(); i++) {
			assertEquals("自建", text(row(list, i), R.id.proj_source));
		}
		list.findViewById(R.id.source_platform_con).performClick();
		assertEquals(10, list.projectAdapter.getCount());

		ListView lv = pullUpOnce(list);

		// The list is scrolled back to the top because a downward pull of 600 refreshes only from
		// there. The refresh resets pageIndex to 0 and shows 10 rows again.
		lv.setSelection(0);
		waitFor("the top of the list", () -> lv.getFirstVisiblePosition() == 0);
		pull(list.findViewById(R.id.refresh_view), 600);
		waitFor("the refreshed first page", () -> list.pageIndex == 0 && list.projectAdapter.getCount() == 10);

		// The header back button finishes the screen. Reopening shows the default "按时间" sort and
		// the same first-page ids as the first load, so the area sort does not carry over.
		click(list, R.id.header_back);
		assertTrue(list.isFinishing());
		MyProjectsActivity reopened = openList();
		assertEquals("按时间", ((Spinner) reopened.findViewById(R.id.sort_spinner)).getSelectedItem());
		assertEquals("the server's first page by time", byTime, ids(reopened));
		// Paging is checked again from the fresh screen.
		pullUpOnce(reopened);
	}

	/**
	 * Ids are taken from allProjects in load order, so projects hidden by a filter are included.
	 */
	static List<String> ids(MyProjectsActivity list) {
		List<String> ids = new ArrayList<String>();
		for (Object o : list.allProjects) {
			ids.add(((ProjectInfo) o).getProjectId());
		}
		return ids;
	}

	/** Scrolls to the end of the first page and pulls up: the next page adds only projects not shown yet. */
	static ListView pullUpOnce(MyProjectsActivity list) {
		ListView lv = (ListView) list.findViewById(R.id.Project_list);
		// Position 9 is the last row of a 10-row first page. canPullUp becomes true only once the
		// list rests at its end.
		lv.setSelection(9);
		waitFor("the end of the list", () -> ((StateChecker) lv).canPullUp());
		// A negative distance pulls up, which requests the next page. The wait ends when rows
		// exceed 10 and the loading icon is hidden.
		pull(list.findViewById(R.id.refresh_view), -600);
		waitFor("the next page", () -> list.projectAdapter.getCount() > 10
				&& list.findViewById(R.id.loading_icon).getVisibility() == View.GONE);
		List<String> shown = ids(list);
		// A HashSet of the ids must be the same size as the list, so no project appears twice
		// across pages. A pageIndex of 1 marks the second page.
		assertEquals("each project once", shown.size(), new HashSet<String>(shown).size());
		assertEquals(1, list.pageIndex);
		return lv;
	}

	@Test
	public void deleteSwipedRowOnlyForSelfBuilt() throws Exception {
		// The project is created before the list opens so that it is on the first page.
		String id = newProject("删除测试", "50");
		MyProjectsActivity list = openList();
		int mine = indexOf(list, id);
		assertTrue(mine >= 0);
		int platform = -1;
		// The loop keeps the last visible project whose source is not "3".
		for (int i = 0; i < list.visibleProjects.size(); i++) {
			if (!"3".equals(((ProjectInfo) list.visibleProjects.get(i)).getProjSource())) {
				platform = i;
			}
		}
		View row = row(list, platform);
		((SwipeLayout) row.findViewById(R.id.swipe_item)).open();
		row.findViewById(R.id.delete_layout).performClick();
		// Deleting a platform project is refused with a toast.
		assertEquals(list.getString(R.string.error_del_platform_proj), ShadowToast.getTextOfLatestToast());

		row = row(list, mine);
		((SwipeLayout) row.findViewById(R.id.swipe_item)).open();
		row.findViewById(R.id.delete_layout).performClick();
		// Deleting the test's own project asks for confirmation first. Only after confirming is
		// the row removed on reload.
		assertEquals(list.getString(R.string.confirm_delete_project), alert());
		confirm(true);
		waitFor("the list without the project", () -> list.loadingBar.getVisibility() == View.GONE
				&& list.projectAdapter.getCount() > 0 && indexOf(list, id) < 0);
		// After deletion, the detail endpoint answers with an error for that id.
		assertTrue(post("http://api.service.example/project_public/getPrjDetail/" + id).contains("\"error\""));
		assertHttps("/project/delete/json");
	}

	@Test
	public void progressAndSourceLabels() {
		// Codes 0 to 150 in steps of 10 map to fixed labels, while "200", "" and "7" map to an
		// empty label. Each code is passed as the assertion message so a failure names it.
		String[] codes = {"0", "10", "20", "30", "40", "50", "60", "70", "80", "90", "100", "110", "120", "130", "140",
				"150", "200", "", "7"};
		String[] labels = {"尚未开工", "已开工", "拆除工程验收毕", "水电改造验收毕", "隐蔽工程验收毕", "防水工程验收毕", "瓦工工程验收毕",
				"泥木工程验收毕", "木工基层验收毕", "木工面层验收毕", "油工基层验收毕", "油工面层验收毕", "油漆工程验收毕", "施工中", "竣工验收毕",
				"已完工", "", "", ""};
		ProjectInfo p = new ProjectInfo();
		for (int i = 0; i < codes.length; i++) {
			p.setProjStatus(codes[i]);
			assertEquals(codes[i], labels[i], p.getProjStatusText());
		}
		// Source "3" reads "自建", while "1" and null both read "平台".
		String[][] sources = {{"3", "自建"}, {"1", "平台"}, {null, "平台"}};
		for (String[] s : sources) {
			p.setProjSource(s[0]);
			assertEquals(s[1], p.getProjSourceText());
		}
	}
}
