/*
 * Robolectric tests that drive the project form screen, CreateProjectActivity, through four jobs:
 * creating a project from the project list, refusing an incomplete form, reading and rebuilding
 * the house-type text, and editing a project from the detail screen's info tab. The helpers
 * choose, type and pickHouseType each wrap one form interaction. Navigation, waiting and server
 * data come from AppTestSupport and from ProjectListJobTest's openList, row, newProject and
 * indexOf. Each UI step that starts a request is followed by waitFor, because results arrive
 * asynchronously.
 */
package com.jalnedex.leader.activity;

import static com.jalnedex.leader.activity.AppTestSupport.*;
import static com.jalnedex.leader.activity.ProjectListJobTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.bilin.zzx.lead.R;
import com.jalnedex.zzx.leader.model.ProjectInfo;
import com.jalnedex.zzx.leader.view.StringPicker;

@RunWith(RobolectricTestRunner.class)
public class ProjectFormJobTest {

	/** Taps a form row, picks option `position` in the selection popover and returns to the form. */
	private static void choose(CreateProjectActivity form, int rowId, int position) {
		// The row click starts the popover as a separate activity. The tapped position is passed
		// as both the list position and the item id, with no row view.
		click(form, rowId);
		SelectionPopoverActivity popover = next(form, SelectionPopoverActivity.class);
		((ListView) popover.findViewById(R.id.item_list)).performItemClick(null, position, position);
		// The popover has to be finished and its result handed back to the form before the form's
		// row text reflects the choice.
		back(popover, form);
	}

	private static void type(Activity a, int id, String value) {
		((EditText) a.findViewById(id)).setText(value);
	}

	/** Opens the house-type dialog, turns the four pickers to the given counts and confirms. */
	private static void pickHouseType(CreateProjectActivity form, int... counts) {
		click(form, R.id.project_housetype);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// Picker ids are listed in the same order as counts. A shorter counts array leaves the
		// remaining pickers unchanged.
		int[] pickers = {R.id.picker_bedroom, R.id.picker_hall, R.id.picker_kitchen, R.id.picker_bathroom};
		for (int i = 0; i < counts.length; i++) {
			((NumberPicker) ((StringPicker) dialog.findViewById(pickers[i])).getChildAt(0)).setValue(counts[i]);
		}
		// Idling the main looper runs the work posted by the positive button, so the form's
		// house-type row is updated before the caller reads it.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	@Test
	public void createProjectFromTheList() {
		MyProjectsActivity list = openList();
		click(list, R.id.proj_new_btn);
		CreateProjectActivity form = next(list, CreateProjectActivity.class);

		// Position 2 of the city popover is "其它城市", which makes the free-text other_city_field
		// visible.
		choose(form, R.id.project_city, 2);
		assertEquals("其它城市", text(form, R.id.project_city));
		assertEquals(View.VISIBLE, form.findViewById(R.id.other_city_field).getVisibility());
		type(form, R.id.other_city, "天津");

		click(form, R.id.project_soc);
		SocSelectionActivity soc = next(form, SocSelectionActivity.class);
		type(soc, R.id.soc_name_search, "望京");
		// Suggestions load in the background, so the test polls until the loading bar is hidden
		// and more than one community has arrived.
		waitFor("community suggestions", () -> soc.loadingBar.getVisibility() == View.GONE && soc.socList.size() > 1);
		ListView names = (ListView) soc.findViewById(R.id.soc_name_list);
		View first = row(names, 0);
		assertEquals("望京花园", text(first, R.id.soc_name_text));
		names.performItemClick(first, 0, 0);
		back(soc, form);
		assertEquals("望京花园", text(form, R.id.project_soc));

		choose(form, R.id.project_style, 1);
		choose(form, R.id.project_state, 1);
		choose(form, R.id.project_type, 3);
		// Counts 4, 2, 1 and 3 produce the row text "4室2厅1厨3卫".
		pickHouseType(form, 4, 2, 1, 3);
		assertEquals("4室2厅1厨3卫", text(form, R.id.project_housetype));
		type(form, R.id.project_owner_name, "新建测试");
		type(form, R.id.project_owner_phone, "13900000099");
		type(form, R.id.project_area, "66");
		type(form, R.id.project_desc, "整体翻新");
		click(form, R.id.project_save_button);
		// Saving finishes the form only after the server replies, so the test waits for
		// isFinishing before returning to the list.
		waitFor("the form to close", form::isFinishing);
		back(form, list);

		// The list reloads after the form closes, and the new project is expected to appear first
		// in visibleProjects.
		waitFor("the new project in the list", () -> list.loadingBar.getVisibility() == View.GONE
				&& "新建测试".equals(((ProjectInfo) list.visibleProjects.get(0)).getPrjOwner()));
		View row = row(list, 0);
		// A list row shows the community as its title, the source and status labels, the house
		// type and area joined by two spaces with "㎡", the owner, and a post count of "0".
		String[] shown = {"望京花园", "自建", "施工中", "4室2厅1厨3卫  66㎡", "新建测试", "0"};
		int[] ids = {R.id.proj_title, R.id.proj_source, R.id.proj_status, R.id.house_type, R.id.proj_owner,
				R.id.proj_post_num};
		for (int i = 0; i < ids.length; i++) {
			assertEquals(shown[i], text(row, ids[i]));
		}
		ProjectInfo p = (ProjectInfo) list.visibleProjects.get(0);
		// The stored city is the text typed into other_city rather than the popover label. Style
		// index 1, state index 1 and type index 3 map to the last three values.
		assertEquals("天津|中式古典|施工中|别墅", p.getPrjCity() + "|" + p.getPrjStyle() + "|" + p.getPrjStat() + "|" + p.getPrjCateg());
	}

	@Test
	public void formMistakesAreRefused() {
		loggedIn(LEADER_ID);
		CreateProjectActivity form = open(CreateProjectActivity.class, new Intent());
		// Each step fills one more field and expects the next validation message, so the order
		// matters: a step only passes if the earlier steps have filled their fields. The first
		// step types nothing and expects the empty-city error.
		Object[][] steps = {{R.id.project_save_button, null, R.string.error_city_empty},
				{R.id.project_city, "其它城市", R.string.error_other_city_empty},
				{R.id.other_city, "天津", R.string.error_soc_empty},
				{R.id.project_soc, "望京花园", R.string.error_owner_empty}};
		for (Object[] step : steps) {
			// The city and community rows are set directly as text, without going through their
			// popovers.
			if (step[1] != null) {
				((TextView) form.findViewById((Integer) step[0])).setText((String) step[1]);
			}
			click(form, R.id.project_save_button);
			assertEquals(form.getString((Integer) step[2]), ShadowToast.getTextOfLatestToast());
			// The progress bar staying GONE shows that each refusal happens before any save
			// request starts.
			assertEquals(View.GONE, form.progressBar.getVisibility());
		}
		assertFalse(form.isFinishing());
	}

	@Test
	public void houseTypeTextParsedAndBuilt() {
		loggedIn(LEADER_ID);
		// "2室1厅1卫" has no kitchen part and yields 0 kitchens, and an empty string yields all
		// zeros. The four counts are concatenated, so 3, 2, 1, 1 becomes "3211".
		String[][] cases = {{"3室2厅1厨1卫", "3211"}, {"2室1厅1卫", "2101"}, {"", "0000"}};
		for (String[] c : cases) {
			Bundle project = new Bundle();
			project.putString("city", "北京");
			project.putString("houseType", c[0]);
			CreateProjectActivity form = open(CreateProjectActivity.class, new Intent().putExtra("project", project));
			assertEquals(c[1], "" + form.bedroomCount + form.hallCount + form.kitchenCount + form.bathroomCount);
		}
		// This form gets a house type but no city, then exercises the dialog.
		Bundle project = new Bundle();
		project.putString("houseType", "3室2厅1厨1卫");
		CreateProjectActivity form = open(CreateProjectActivity.class, new Intent().putExtra("project", project));
		click(form, R.id.project_housetype);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		int[] pickers = {R.id.picker_bedroom, R.id.picker_hall, R.id.picker_kitchen, R.id.picker_bathroom};
		StringBuilder current = new StringBuilder();
		for (int id : pickers) {
			// Each picker's current value includes its unit character, so joining the four values
			// rebuilds the full text that was parsed when the form opened.
			current.append(((StringPicker) dialog.findViewById(id)).getCurrentValue());
		}
		assertEquals("3室2厅1厨1卫", current.toString());
		// The dialog is cancelled first, and pickHouseType then reopens it. A kitchen count of 0
		// is shown as "0厨".
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		pickHouseType(form, 3, 2, 0, 2);
		assertEquals("3室2厅0厨2卫", text(form, R.id.project_housetype));
		assertEquals("3202", "" + form.bedroomCount + form.hallCount + form.kitchenCount + form.bathroomCount);
	}

	@Test
	public void editFromTheInfoTab() throws Exception {
		// The project is created through the server before the list opens, so it is on the loaded
		// page. Its fields come from newProject's fixed values.
		String id = newProject("编辑测试", "70");
		MyProjectsActivity list = openList();
		ProjectDetail2Activity detail = ProjectDetailJobTest.openDetail(list, id);
		View info = ProjectDetailJobTest.tab(detail, 0);
		assertEquals("编辑测试", text(info, R.id.project_owner_name));

		info.findViewById(R.id.project_edit_button).performClick();
		CreateProjectActivity form = next(detail, CreateProjectActivity.class);
		// The form is prefilled from the project. The area appears without a unit here, while the
		// info tab shows it with "㎡".
		String[] filled = {"北京", "测试小区", "编辑测试", "2室1厅1厨1卫", "70", "尚未开工"};
		int[] ids = {R.id.project_city, R.id.project_soc, R.id.project_owner_name, R.id.project_housetype,
				R.id.project_area, R.id.project_state};
		for (int i = 0; i < ids.length; i++) {
			assertEquals(filled[i], text(form, ids[i]));
		}
		assertEquals(View.GONE, form.findViewById(R.id.other_city_field).getVisibility());
		type(form, R.id.project_owner_name, "编辑后");
		type(form, R.id.project_area, "72");
		click(form, R.id.project_save_button);
		waitFor("the form to close", form::isFinishing);
		back(form, detail);
		// The info view captured before editing is expected to be refreshed in place, so the test
		// polls its owner text.
		waitFor("the info tab to show the change", () -> "编辑后".equals(text(info, R.id.project_owner_name)));
		assertEquals("72㎡", text(info, R.id.project_area));

		click(detail, R.id.project_back);
		// The detail screen's back button must leave RESULT_OK. The list is then expected to show
		// the edited owner for the same project id.
		assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
		back(detail, list);
		waitFor("the list to show the change", () -> list.loadingBar.getVisibility() == View.GONE
				&& indexOf(list, id) >= 0 && "编辑后".equals(((ProjectInfo) list.visibleProjects.get(indexOf(list, id))).getPrjOwner()));
	}
}
