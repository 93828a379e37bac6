/*
 * Robolectric tests of the recruitment screens, checked against what the stub server returns for
 * the same query. seekers and myPosts fetch that server-side data. shown and assertRows turn
 * on-screen rows into lists that can be compared with the server records. tab selects a trade tab
 * and returns its list once the loading view is gone. The tests cover paging and refresh of seeker
 * lists per trade, dial intents with the contact records JobApi collects, a changed work city,
 * editing a job post, and the row formatting rules of JobSearchAdapter.
 */
package com.jalnedex.leader.activity;

import static com.jalnedex.leader.activity.AppTestSupport.*;
import static com.jalnedex.leader.activity.ProfileJobTest.field;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.ToggleButton;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.bilin.zzx.lead.R;
import com.google.gson.JsonObject;
import com.jalnedex.leader.TradeNames;
import com.jalnedex.leader.util.UserPrefs;
import com.jalnedex.zzx.leader.adapter.JobSearchAdapter;
import com.jalnedex.zzx.leader.model.JobSearchInfo;
import com.jalnedex.zzx.leader.model.LeaderInfo;
import com.jalnedex.zzx.leader.model.RecruitmentInfo;

import stubserver.JobApi;

@RunWith(RobolectricTestRunner.class)
public class RecruitmentJobTest {

	/**
	 * Asks the stub server for one page of seekers with pageSize 10. fromIndex is a page number
	 * here: 0 is the first page and 1 the page appended by a pull-up. City and trade go through
	 * enc before being joined into the query, and the "data" array is returned.
	 */
	static JSONArray seekers(String city, String trade, int page) throws Exception {
		return new JSONObject(post("http://api.service.example/recruit/getJobSearchList?pageSize=10&fromIndex=" + page
				+ "&city=" + enc(city) + "&jobtype=" + enc(trade))).getJSONArray("data");
	}

	/**
	 * Returns the leader's job posts as stored on the server, so a save can be checked on the
	 * backend and not only on screen.
	 */
	static JSONArray myPosts(String leaderId) throws Exception {
		return new JSONObject(post("http://api.service.example/recruit/getJobListByLeader?leaderId=" + leaderId))
				.getJSONArray("data");
	}

	/** A row as shown: name, price, hometown, age, and the phone icon's drawable. */
	static List<Object> shown(ListView list, int position) {
		// The order of the list must match what assertRows expects: the four texts in id order,
		// then the phone icon's drawable resource id.
		View row = row(list, position);
		List<Object> out = new ArrayList<Object>();
		for (int id : new int[] { R.id.name, R.id.price, R.id.hometown, R.id.age }) {
			out.add(text(row, id));
		}
		out.add(resId(row.findViewById(R.id.phone_icon)));
		return out;
	}

	/**
	 * Server record i is compared with screen row from + i, so from is 10 when checking a second
	 * page appended after ten rows. A price that is empty or "-1" must show 面议, and any other
	 * price gets a suffix, e.g. "300" becomes "300元/天". An empty mobile expects the nophonecall
	 * drawable.
	 */
	static void assertRows(ListView list, JSONArray server, int from) throws Exception {
		for (int i = 0; i < server.length(); i++) {
			JSONObject s = server.getJSONObject(i);
			String price = s.getString("Deco_JobSearch_Price");
			assertEquals(Arrays.asList(s.getString("Deco_JobSearch_WorkerName"),
					price.isEmpty() || "-1".equals(price) ? "面议" : price + "元/天",
					"老家：" + s.getString("Deco_JobSearch_WorkerHomeTown"), "年龄：" + s.getString("Deco_JobSearch_WorkerAge") + "岁",
					s.getString("Deco_JobSearch_Mobile").isEmpty() ? R.drawable.nophonecall : R.drawable.phonecall),
					shown(list, from + i));
		}
	}

	/**
	 * Enters the recruitment screen the way a user does, through the main menu's recruitment
	 * field.
	 */
	static RecruitmentActivity recruitment(MainActivity main) {
		click(main, R.id.recruitment_field);
		return next(main, RecruitmentActivity.class);
	}

	/** Taps a trade tab and waits for its list to load. */
	static ListView tab(RecruitmentActivity rec, int position) {
		// The tab label must equal TradeNames.tradeNames at the same index, which keeps tab
		// positions aligned with the trade passed to seekers().
		assertEquals(TradeNames.tradeNames[position], ((TextView) tabs(rec).getChildAt(position)).getText().toString());
		View page = tabPage(rec, R.id.recruitment_pager, position);
		assertEquals(position, ((ViewPager) rec.findViewById(R.id.recruitment_pager)).getCurrentItem());
		assertTrue(tabs(rec).getChildAt(position).isSelected());
		// The page's loading view turning GONE is the sign that this trade's list has loaded. The
		// list is only read after that.
		waitFor(TradeNames.tradeNames[position] + " to load", () -> page.findViewById(R.id.loading).getVisibility() == View.GONE);
		return (ListView) page.findViewById(R.id.jobsearch_list);
	}

	@Test
	public void jobSeekersShowPerTradeForTheWorkCityTenAPageWithMoreAndRefresh() throws Exception {
		MainActivity main = mainMenu("1001").get();
		RecruitmentActivity rec = recruitment(main);
		String city = field("1001", "WorkCity");
		// For each of the first four trades, the row count and every row must match the server's
		// first page for the leader's work city.
		for (int t = 0; t < 4; t++) {
			ListView list = tab(rec, t);
			JSONArray server = seekers(city, TradeNames.tradeNames[t], 0);
			assertEquals(server.length(), list.getAdapter().getCount());
			assertRows(list, server, 0);
		}
		// The paging part uses tab 1 with the trade "木工", which relies on that trade being
		// tradeNames[1].
		ListView list = tab(rec, 1);
		JSONArray page1 = seekers(city, "木工", 1);
		// The first page must be full (10 rows) and page 1 must be non-empty, otherwise a pull-up
		// would have nothing to append.
		assertEquals(10, list.getAdapter().getCount());
		assertTrue(page1.length() > 0);
		// Scrolls to the last row, then pulls the list's parent upward (negative distance) to load
		// more.
		list.setSelection(9);
		waitFor("the list end to show", () -> list.getLastVisiblePosition() == 9);
		pull((View) list.getParent(), -1500);
		// The count grows to 10 plus the next page's length, e.g. 10 + 3 = 13, and the new rows
		// start at index 10.
		waitFor("the next page", () -> list.getAdapter().getCount() == 10 + page1.length());
		assertRows(list, page1, 10);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		list.setSelection(0);
		waitFor("the list top to show", () -> list.getFirstVisiblePosition() == 0);
		// At the top, a downward pull (positive distance) refreshes: the list drops back to 10
		// rows that must match a fresh page-0 fetch.
		pull((View) list.getParent(), 1500);
		waitFor("the refreshed first page", () -> list.getAdapter().getCount() == 10);
		assertRows(list, seekers(city, "木工", 0), 0);
	}

	@Test
	public void thePhoneIconDialsTheSeekerAndRecordsTheContactUnlessTheSeekerHasNoPhone() throws Exception {
		MainActivity main = mainMenu("1001").get();
		RecruitmentActivity rec = recruitment(main);
		ListView list = tab(rec, 1);
		JSONArray server = seekers(field("1001", "WorkCity"), "木工", 0);
		// dialed counts seekers that have a phone. Only the first of them is clicked; the rest are
		// just counted.
		int dialed = 0;
		View row = null;
		for (int i = 0; i < server.length(); i++) {
			JSONObject s = server.getJSONObject(i);
			String mobile = s.getString("Deco_JobSearch_Mobile");
			// Passing the previous row as convertView also exercises the adapter's view recycling
			// path.
			row = list.getAdapter().getView(i, row, list);
			ImageView icon = (ImageView) row.findViewById(R.id.phone_icon);
			// With no mobile, performClick returns false and no activity is started.
			if (mobile.isEmpty()) {
				assertFalse(icon.performClick());
				assertNull(shadowOf(rec).getNextStartedActivity());
				continue;
			}
			if (dialed++ > 0) {
				continue;
			}
			// Records the size before the click, so the wait can detect the new contact record.
			int before = JobApi.contacts().size();
			assertTrue(icon.performClick());
			Intent dial = shadowOf(rec).getNextStartedActivity();
			assertEquals(Intent.ACTION_DIAL, dial.getAction());
			assertEquals("tel:" + mobile, dial.getDataString());
			waitFor("the contact record", () -> JobApi.contacts().size() > before);
			assertHttps("/recruit/recordJobContactHis");
			// Checks the newest record: from "leader", the leader id and the Mobile from the
			// leader's profile, then the seeker's Deco_Owner_Id and mobile.
			JsonObject record = JobApi.contacts().get(JobApi.contacts().size() - 1);
			assertEquals(Arrays.asList("leader", "1001", field("1001", "Mobile"), s.getString("Deco_Owner_Id"), mobile),
					Arrays.asList(record.get("from").getAsString(), record.get("leaderId").getAsString(),
							record.get("leaderMobile").getAsString(), record.get("userId").getAsString(),
							record.get("userMobile").getAsString()));
		}
		// The seed data must mix seekers with and without a phone, so that both branches above
		// run.
		assertTrue(dialed > 0 && dialed < server.length());
	}

	@Test
	public void anotherWorkCityShowsItsOwnSeekersAlsoOnARecreatedScreen() throws Exception {
		MainActivity main = mainMenu("1001").get();
		tab(recruitment(main), 1);
		// Saves 郑州 as the leader's work city. The RecruitmentActivity built next is expected to
		// query seekers for that city.
		LeaderInfo leader = UserPrefs.getLeaderInfo(main);
		leader.setLeader_workcity("郑州");
		UserPrefs.saveLeaderInfo(main, leader);
		ActivityController<RecruitmentActivity> c = Robolectric.buildActivity(RecruitmentActivity.class).setup();
		JSONArray server = seekers("郑州", "木工", 0);
		// Pass 0 checks the new activity. Pass 1 checks it again after recreate(), expecting the
		// same 郑州 rows.
		for (int i = 0; i < 2; i++) {
			if (i > 0) {
				c.recreate();
			}
			ListView list = tab(c.get(), 1);
			assertEquals(server.length(), list.getAdapter().getCount());
			assertRows(list, server, 0);
		}
	}

	@Test
	public void aJobPostIsEditedWithTheToggleAndPricePickerSavedAndListed() throws Exception {
		MainActivity main = mainMenu("1002").get();
		RecruitmentActivity rec = recruitment(main);
		click(rec, R.id.post_job_btn);
		PostJobActivity posts = next(rec, PostJobActivity.class);
		waitFor("my job posts", () -> posts.loadingBar.getVisibility() == View.GONE);
		// Four rows are expected for leader 1002, one per trade.
		assertEquals(4, posts.jobList.getAdapter().getCount());
		// Finds the row by trade in posts.jobs instead of a fixed position, so the row order of
		// the seed data does not matter.
		int row = rowOf(posts, "瓦工");
		shadowOf(posts.jobList).performItemClick(row);
		EditJobPostActivity edit = forResult(posts, EditJobPostActivity.class, 1);
		assertEquals("招瓦工", text(edit, R.id.title));
		ToggleButton toggle = (ToggleButton) edit.findViewById(R.id.toggle_btn);
		// recruiting is the state expected after one tap, so the next assertion proves that the
		// tap flips the toggle.
		boolean recruiting = !toggle.isChecked();
		click(edit, R.id.toggle_btn);
		assertEquals(recruiting, toggle.isChecked());
		// Picks a price that differs from the current one, so the save always changes something:
		// 450, or 350 if the price is already 450.
		String price = "450".equals(edit.price) ? "350" : "450";
		click(edit, R.id.price_row);
		assertTrue(edit.priceDialog.isShowing());
		// The dialog's wheel is the pricePicker's first child. setValue takes an index into
		// prices, e.g. "350" gives 3.
		NumberPicker wheel = (NumberPicker) edit.pricePicker.getChildAt(0);
		String[] prices = { "200", "250", "300", "350", "400", "450", "500" };
		assertArrayEquals(prices, wheel.getDisplayedValues());
		wheel.setValue(Arrays.asList(prices).indexOf(price));
		((AlertDialog) edit.priceDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idles the main looper after the positive button, so the dialog dismissal and the price
		// label update run before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(edit.priceDialog.isShowing());
		assertEquals(price + "元", text(edit, R.id.price));
		click(edit, R.id.save_btn);
		waitFor("the job post to be saved", edit::isFinishing);
		back(edit, posts);
		// A recruiting post lists as trade|price元, e.g. "瓦工|350元". A non-recruiting post lists as
		// trade|不需要.
		String expected = "瓦工|" + (recruiting ? price + "元" : "不需要");
		waitFor("the list to show the saved post", () -> expected.equals(rowText(posts, rowOf(posts, "瓦工"))));
		assertEquals(4, posts.jobList.getAdapter().getCount());
		JSONArray server = myPosts("1002");
		for (int i = 0; i < server.length(); i++) {
			JSONObject p = server.getJSONObject(i);
			if ("瓦工".equals(p.getString("Deco_Job_Type"))) {
				// On the server, active is "0" for a recruiting post and "1" otherwise, the
				// opposite of the toggle's checked state.
				assertEquals(Arrays.asList(price, recruiting ? "0" : "1"),
						Arrays.asList(p.getString("Deco_Job_Price"), p.getString("Deco_Job_Active")));
			}
		}
	}

	/**
	 * Treats the order of posts.jobs as the adapter's row order. A missing trade throws
	 * AssertionError and fails the test.
	 */
	static int rowOf(PostJobActivity posts, String trade) {
		for (int i = 0; i < posts.jobs.size(); i++) {
			if (trade.equals(((RecruitmentInfo) posts.jobs.get(i)).getJobType())) {
				return i;
			}
		}
		throw new AssertionError("no row for " + trade);
	}

	/**
	 * Joins the two row texts as "jobtype|status", e.g. "木工|不需要", so whole lists can be compared
	 * as one string.
	 */
	static String rowText(PostJobActivity posts, int position) {
		View row = row(posts.jobList, position);
		return text(row, R.id.jobtype) + "|" + text(row, R.id.status);
	}

	/**
	 * Builds a post for showJobs without going through the server. The job id is "9" + price, e.g.
	 * "9300".
	 */
	static RecruitmentInfo jobPost(String trade, String price, String active) {
		RecruitmentInfo p = new RecruitmentInfo();
		p.setJobId("9" + price);
		p.setJobType(trade);
		p.setJobPrice(price);
		p.setJobActive(active);
		return p;
	}

	@Test
	public void theJobPostListHasOneRowPerTradeWithPlaceholdersAndAFailedSaveStays() throws Exception {
		loggedIn("1001");
		PostJobActivity posts = open(PostJobActivity.class, new Intent());
		waitFor("my job posts", () -> posts.loadingBar.getVisibility() == View.GONE);
		// A null list gives four placeholder rows in the fixed order 水电工, 木工, 瓦工, 油工. Given posts
		// come first in input order, and missing trades are filled in as placeholders. Active "0"
		// shows the price, e.g. "300元", and active "1" shows 不需要.
		Object[][] cases = { { null, "水电工|不需要,木工|不需要,瓦工|不需要,油工|不需要" },
				{ Arrays.asList(jobPost("油工", "300", "0"), jobPost("木工", "250", "1")), "油工|300元,木工|不需要,水电工|不需要,瓦工|不需要" } };
		for (Object[] c : cases) {
			posts.showJobs((List) c[0]);
			List<String> rows = new ArrayList<String>();
			for (int i = 0; i < posts.jobList.getAdapter().getCount(); i++) {
				rows.add(rowText(posts, i));
			}
			assertEquals(c[1], String.join(",", rows));
		}
		// Row 2 of the last list is the 水电工 placeholder. Its editor opens with title 招水电工, the
		// lowest picker price 200元 and the toggle off.
		shadowOf(posts.jobList).performItemClick(2);
		EditJobPostActivity edit = forResult(posts, EditJobPostActivity.class, 1);
		assertEquals(Arrays.asList("招水电工", "水电工", "200元"),
				Arrays.asList(text(edit, R.id.title), text(edit, R.id.jobtype), text(edit, R.id.price)));
		assertFalse(((ToggleButton) edit.findViewById(R.id.toggle_btn)).isChecked());

		// The job id is not on the server, so the save fails. The editor must show the error
		// toast, stay open and hide its loading view.
		EditJobPostActivity unknown = open(EditJobPostActivity.class, new Intent().putExtra("jobId", "999999")
				.putExtra("jobtype", "木工").putExtra("price", "300").putExtra("active", "0"));
		click(unknown, R.id.save_btn);
		String error = unknown.getString(R.string.error_save_job_post);
		waitFor("the save error", () -> error.equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(unknown.isFinishing());
		assertEquals(View.GONE, unknown.loadingView.getVisibility());
	}

	@Test
	public void seekerRowsShowPriceNameHometownAndAgeByTheirRules() {
		// The name falls back from worker to owner to nickname to 匿名. Nine characters are cut to
		// eight plus "..". A hometown of seven characters is cut to four plus "..". An empty
		// hometown or age shows 未填写. A price of "0" still shows "0元/天", not 面议.
		String[][] cases = { // worker, owner, nickname, price, hometown, age, mobile -> name, price, hometown, age
				{ "王师傅", "王大力", "老王", "", "河北", "40", "137", "王师傅", "面议", "老家：河北", "年龄：40岁" },
				{ "", "王大力", "老王", "-1", "", "", "", "王大力", "面议", "老家：未填写", "年龄：未填写" },
				{ "", "", "老王", "300", "黑龙江省哈尔滨", "35", "137", "老王", "300元/天", "老家：黑龙江省..", "年龄：35岁" },
				{ "", "", "", "250", "河南", "", "", "匿名", "250元/天", "老家：河南", "年龄：未填写" },
				{ "欧阳建国大师傅木工", "", "", "0", "", "28", "", "欧阳建国大师傅木..", "0元/天", "老家：未填写", "年龄：28岁" } };
		List<JobSearchInfo> items = new ArrayList<JobSearchInfo>();
		for (String[] c : cases) {
			JobSearchInfo s = new JobSearchInfo();
			s.setWorkerName(c[0]);
			s.setOwnerName(c[1]);
			s.setOwnerNickname(c[2]);
			s.setJobSearchPrice(c[3]);
			s.setWorkerHometown(c[4]);
			s.setWorkerAge(c[5]);
			s.setJobSearchMobile(c[6]);
			items.add(s);
		}
		// The adapter runs on the application context with no activity. "木工" is passed as its
		// trade.
		ListView list = new ListView(org.robolectric.RuntimeEnvironment.getApplication());
		list.setAdapter(new JobSearchAdapter(items, org.robolectric.RuntimeEnvironment.getApplication(), "木工"));
		for (int i = 0; i < cases.length; i++) {
			String[] c = cases[i];
			assertEquals(Arrays.asList(c[7], c[8], c[9], c[10], c[6].isEmpty() ? R.drawable.nophonecall : R.drawable.phonecall),
					shown(list, i));
		}
	}
}
