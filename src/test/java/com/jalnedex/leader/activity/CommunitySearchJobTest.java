/*
 * Drives the app from the main menu through the project list into the new-project form, picks a
 * city, then opens the community picker and checks its suggestions against what the suggestion
 * server returns for the same word and city. The helpers read the picker's rows and type into its
 * search box, waiting until the loading bar goes. The test expects a word with no match to list
 * itself, the clear button to empty the box and the list, and a tapped suggestion to fill the
 * form's community field.
 */
package com.jalnedex.leader.activity;

import static com.jalnedex.leader.activity.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import android.view.View;
import android.widget.ListView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.bilin.zzx.lead.R;
import com.jalnedex.zzx.leader.model.SocNameInfo;

@RunWith(RobolectricTestRunner.class)
public class CommunitySearchJobTest {

	/**
	 * Reads each adapter row's text in adapter order, using the row and text helpers from
	 * AppTestSupport.
	 */
	static List<String> rows(SocSelectionActivity soc) {
		ListView list = (ListView) soc.findViewById(R.id.soc_name_list);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			names.add(text(row(list, i), R.id.soc_name_text));
		}
		return names;
	}

	/**
	 * The loading bar must be VISIBLE right after setText, so a search that does not start at once
	 * fails here. The wait then holds until the bar is GONE, meaning the suggestions have arrived.
	 */
	static void type(SocSelectionActivity soc, String text) {
		soc.searchEdit.setText(text);
		assertEquals(View.VISIBLE, soc.loadingBar.getVisibility());
		waitFor("suggestions for " + text, () -> soc.loadingBar.getVisibility() == View.GONE);
	}

	@Test
	public void typingSuggestsCommunitiesOfTheChosenCityAndARowFillsTheProjectForm() throws Exception {
		MainActivity main = mainMenu("1001").get();
		click(main, R.id.my_projects_field);
		MyProjectsActivity projects = next(main, MyProjectsActivity.class);
		click(projects, R.id.proj_new_btn);
		CreateProjectActivity form = forResult(projects, CreateProjectActivity.class, 1);
		click(form, R.id.project_city);
		SelectionPopoverActivity cities = forResult(form, SelectionPopoverActivity.class, 2);
		// Picks the second city row (position 1). The picker opened next must then report "郑州" as
		// its city.
		shadowOf((ListView) cities.findViewById(R.id.item_list)).performItemClick(1);
		back(cities, form);

		click(form, R.id.project_soc);
		SocSelectionActivity soc = forResult(form, SocSelectionActivity.class, 1);
		assertEquals("郑州", soc.city);
		String typed = "无此小区";
		type(soc, typed);
		// A word with no match gives exactly one row: the typed text itself.
		assertEquals(List.of(typed), rows(soc));
		click(soc, R.id.delete_text);
		assertEquals("", soc.searchEdit.getText().toString());
		assertEquals(0, rows(soc).size());
		assertEquals(View.INVISIBLE, soc.deleteButton.getVisibility());

		type(soc, "城");
		// Queries the suggestion server directly with the same encoded word and city. The expected
		// rows are each entry's "comm" in server order, and socList at the same index must carry
		// that entry's buz_sec and county.
		JSONArray server = new JSONObject(post("http://api.homeapp.example/suggest/comm?wd=" + enc("城") + "&city="
				+ enc("郑州"))).getJSONArray("data");
		List<String> expected = new ArrayList<String>();
		for (int i = 0; i < server.length(); i++) {
			expected.add(server.getJSONObject(i).getString("comm"));
			SocNameInfo info = (SocNameInfo) soc.socList.get(i);
			assertEquals(server.getJSONObject(i).getString("buz_sec"), info.getBuzSec());
			assertEquals(server.getJSONObject(i).getString("county"), info.getCountry());
		}
		assertEquals(expected, rows(soc));
		// Tapping row 1 finishes the picker, and back hands its result to the form, whose
		// project_soc field must then read expected.get(1).
		shadowOf((ListView) soc.findViewById(R.id.soc_name_list)).performItemClick(1);
		assertTrue(soc.isFinishing());
		back(soc, form);
		assertEquals(expected.get(1), text(form, R.id.project_soc));
	}
}
