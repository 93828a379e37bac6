/*
 * Robolectric job tests of the materials screens. The first is the supplier group list reached
 * from the main menu; the second is one group's detail screen, whose expandable list of trades and
 * categories decides which materials are listed. groups() and shows() keep running the main looper
 * until background loads arrive. tap() imitates clicks on the expandable list by building the row
 * view itself and passing its flat position. Both tests end by pulling refresh_view down to reload
 * and then pressing back.
 */
package com.jalnedex.leader.activity;

import static com.jalnedex.leader.activity.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.bilin.zzx.lead.R;

@RunWith(RobolectricTestRunner.class)
public class AccessoryJobTest {

	/** Main menu of 1001 -> 材料管理, once the supplier groups are shown. */
	static AccessoryActivity groups() {
		MainActivity main = mainMenu("1001").get();
		click(main, R.id.material_management_field);
		AccessoryActivity groups = next(main, AccessoryActivity.class);
		// accessories fills from a background load, so an empty list means it has not arrived yet.
		waitFor("the supplier groups", () -> groups.accessories.size() > 0);
		return groups;
	}

	@Test
	public void materialsListsTheSupplierGroupsDialsPlatformOnesAndRefreshes() {
		AccessoryActivity groups = groups();
		ListView list = groups.accessoryList;
		// Each inner array gives one row's title, text, date and owner, in the order of ids.
		String[][] expected = { { "北京", "京北建材城", "上线日期: 2015-06-01", "刘经理" },
				{ "北京", "常用材料", "上线日期: 2015-09-01", "张建国" }, { "郑州", "郑东建材市场", "上线日期: 2015-08-01", "马经理" } };
		assertEquals(expected.length, list.getAdapter().getCount());
		int[] ids = { R.id.ItemTitle, R.id.ItemText, R.id.ItemTime, R.id.ItemOwner };
		for (int i = 0; i < expected.length; i++) {
			for (int j = 0; j < ids.length; j++) {
				assertEquals(expected[i][j], text(list, i, ids[j]));
			}
		}
		// A click on row 1's image starts no activity, while row 0's image dials.
		row(list, 1).findViewById(R.id.ItemImage).performClick();
		assertNull(shadowOf(groups).getNextStartedActivity());
		row(list, 0).findViewById(R.id.ItemImage).performClick();
		Intent dial = shadowOf(groups).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:01080000001", dial.getDataString());
		// Passing row 0's view as convertView rebinds it to row 1. The click afterwards must
		// follow the new row, so no dial intent may appear.
		list.getAdapter().getView(1, row(list, 0), list).findViewById(R.id.ItemImage).performClick();
		assertNull("a reused row dials the number of the row it showed before", shadowOf(groups).getNextStartedActivity());

		// The refresh is detected by identity: the reloaded list must no longer contain this
		// object.
		Object old = groups.accessories.get(0);
		// A 600 px downward drag triggers a refresh.
		pull(groups.findViewById(R.id.refresh_view), 600);
		waitFor("the refreshed groups", () -> groups.accessories.size() == 3 && !groups.accessories.contains(old));
		click(groups, R.id.header_back);
		assertTrue(groups.isFinishing());
	}

	/** Taps a group (child < 0) or a category of the trade list. */
	static void tap(AccessoryDetailActivity detail, int group, int child) {
		ExpandableListView trades = (ExpandableListView) detail.findViewById(R.id.group_list);
		ExpandableListAdapter adapter = trades.getExpandableListAdapter();
		// The packed position encodes either a group or a group and child; getFlatListPosition
		// turns it into the list position that performItemClick expects.
		long packed = child < 0 ? ExpandableListView.getPackedPositionForGroup(group)
				: ExpandableListView.getPackedPositionForChild(group, child);
		// The views are built fresh from the adapter, and a group view gets its current expanded
		// state.
		View v = child < 0 ? adapter.getGroupView(group, trades.isGroupExpanded(group), null, trades)
				: adapter.getChildView(group, child, false, null, trades);
		trades.performItemClick(v, trades.getFlatListPosition(packed), 0);
	}

	/** Waits for the category's materials (names), or for the no-materials text when there are none. */
	static void shows(AccessoryDetailActivity detail, String category, List<String> names) {
		// Done when the header shows the category, the loading view is hidden, and either the
		// no-data view is shown or the adapter count matches names.
		waitFor(category + " materials", () -> category.equals(text(detail, R.id.header_title)) && !detail.loadingView.isShown()
				&& (names.isEmpty() ? detail.noDataView.isShown() : detail.detailList.getAdapter().getCount() == names.size()));
		// The materials list is hidden exactly when no materials are expected.
		assertEquals(names.isEmpty(), detail.detailList.getVisibility() != View.VISIBLE);
		for (int i = 0; i < names.size(); i++) {
			assertEquals(names.get(i), text(detail.detailList, i, R.id.DetailName));
		}
	}

	@Test
	public void groupMaterialsFollowTheChosenTradeAndCategory() {
		AccessoryActivity groups = groups();
		// Opens the second supplier group: row 1, position 1, id 1.
		groups.accessoryList.performItemClick(row(groups.accessoryList, 1), 1, 1);
		AccessoryDetailActivity detail = next(groups, AccessoryDetailActivity.class);
		ExpandableListView trades = (ExpandableListView) detail.findViewById(R.id.group_list);
		ExpandableListAdapter adapter = trades.getExpandableListAdapter();
		String[] names = { "瓦工", "木工", "油工", "水工", "电工" };
		int[] counts = { 5, 4, 4, 2, 3 };
		for (int g = 0; g < names.length; g++) {
			assertEquals(names[g], text(adapter.getGroupView(g, false, null, trades), R.id.group_title));
			assertEquals(counts[g], adapter.getChildrenCount(g));
			// At the start only the first trade group is expanded.
			assertEquals(g == 0, trades.isGroupExpanded(g));
		}
		// With no tap yet, the first category of the first group is shown.
		shows(detail, "粘接剂", List.of("瓷砖胶"));
		ListView items = detail.detailList;
		int[] ids = { R.id.DetailBrand, R.id.DetailSpec, R.id.DetailEnv, R.id.DetailPrice };
		String[] expected = { "品牌:马贝", "规格:20kg", "环保:E0", "价格:52/袋" };
		for (int i = 0; i < ids.length; i++) {
			assertEquals(expected[i], text(items, 0, ids[i]));
		}

		// Group 0, child 1: a category with no materials.
		tap(detail, 0, 1);
		shows(detail, "勾缝剂", List.of());
		assertEquals("暂无该项目材料", text(detail.noDataView, R.id.title));

		// Tapping collapsed group 4 expands it, and tapping the expanded group 0 later collapses
		// it.
		tap(detail, 4, -1);
		assertTrue(trades.isGroupExpanded(4));
		tap(detail, 4, 0);
		shows(detail, "电线类", List.of("BV铜芯线"));
		// A material with no environment grade shows a dash.
		assertEquals("环保:-", text(items, 0, R.id.DetailEnv));
		tap(detail, 0, -1);
		assertFalse(trades.isGroupExpanded(0));

		// As with the groups, the refresh is confirmed by the first item no longer being the same
		// object.
		Object old = items.getAdapter().getItem(0);
		pull(detail.findViewById(R.id.refresh_view), 600);
		waitFor("the refreshed materials", () -> items.getAdapter().getCount() == 1 && items.getAdapter().getItem(0) != old);
		click(detail, R.id.header_back);
		assertTrue(detail.isFinishing());
	}
}
