/*
 * Robolectric tests of the leader's customer requests, run against the stub server. The requests
 * appear in four category tabs (categories 1 to 4), along with request details, offers priced from
 * a template, repricing after a requirement change, offer submission and screen recreation. The
 * tests run in name order because later ones change server state that earlier ones read: b creates
 * an offer for 300003, and f submits 300004 so that it moves to the quoted tab. page and onServer
 * give the server's view of the data, and the screens are compared against it.
 */
package com.jalnedex.leader.activity;

import static com.jalnedex.leader.activity.AppTestSupport.alert;
import static com.jalnedex.leader.activity.AppTestSupport.back;
import static com.jalnedex.leader.activity.AppTestSupport.bitmapWidth;
import static com.jalnedex.leader.activity.AppTestSupport.click;
import static com.jalnedex.leader.activity.AppTestSupport.confirm;
import static com.jalnedex.leader.activity.AppTestSupport.loggedIn;
import static com.jalnedex.leader.activity.AppTestSupport.mainMenu;
import static com.jalnedex.leader.activity.AppTestSupport.next;
import static com.jalnedex.leader.activity.AppTestSupport.open;
import static com.jalnedex.leader.activity.AppTestSupport.post;
import static com.jalnedex.leader.activity.AppTestSupport.pull;
import static com.jalnedex.leader.activity.AppTestSupport.resId;
import static com.jalnedex.leader.activity.AppTestSupport.tabs;
import static com.jalnedex.leader.activity.AppTestSupport.text;
import static com.jalnedex.leader.activity.AppTestSupport.waitFor;
import static com.jalnedex.leader.activity.RequestSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.bilin.zzx.lead.R;
import com.jalnedex.leader.util.CommonUtil;
import com.jalnedex.leader.util.JsonParser;
import com.jalnedex.zzx.leader.model.CatInfo;
import com.jalnedex.zzx.leader.model.CatItemInfo;
import com.jalnedex.zzx.leader.model.OfferInfo;
import com.jalnedex.zzx.leader.model.PriceTemplate;
import com.jalnedex.zzx.leader.model.RequestOfferInfo;
import com.jalnedex.zzx.leader.model.RoomInfo;

/** Browsing runs first (name order) so that 新项目 still holds its two pages of seed requests. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class RequestJobTest {

	/**
	 * Returns the project ids of one page of a leader's requests in server order. category is the
	 * tab index plus 1, and page is the fromIndex.
	 */
	private static List<String> page(String leaderId, int category, int page) throws Exception {
		JSONArray rows = new JSONObject(post("http://api.backend.example/request/getRequestsByLeaderId/" + leaderId
				+ "/json?pageSize=10&category=" + category + "&fromIndex=" + page)).getJSONArray("projects");
		List<String> ids = new ArrayList<String>();
		for (int i = 0; i < rows.length(); i++) {
			ids.add(rows.getJSONObject(i).getString("Deco_Proj_Id"));
		}
		return ids;
	}

	/**
	 * A null price means the price view must be GONE. Otherwise the view must be VISIBLE with
	 * exactly that text.
	 */
	private static void assertRow(View row, String status, String price, String house, String owner, String date) {
		assertEquals(status, text(row, R.id.offer_status));
		assertEquals(price == null ? View.GONE : View.VISIBLE, row.findViewById(R.id.offer_price).getVisibility());
		if (price != null) {
			assertEquals(price, text(row, R.id.offer_price));
		}
		assertEquals(house, text(row, R.id.house_type));
		assertEquals(owner, text(row, R.id.proj_owner));
		assertEquals(date, text(row, R.id.proj_create_time));
	}

	@Test
	public void a_browseTabsPageAndRefresh() throws Exception {
		UserRequestsActivity a = requests("1001");
		String[] titles = { "新项目", "未提交", "已报价", "已闭标" };
		// Visits tabs 3 down to 0 and compares each tab's ids with the server page for category i
		// + 1.
		for (int i = 3; i >= 0; i--) {
			ListView list = list(tab(a, i));
			assertEquals(titles[i], ((TextView) tabs(a).getChildAt(i)).getText().toString());
			assertTrue(tabs(a).getChildAt(i).isSelected());
			assertEquals(page("1001", i + 1, 0), shown(list));
			if (i == 2) {
				// Rows show the status, the price with 元, the house type plus two spaces and the
				// area in ㎡, the owner, and the date as MM月dd日.
				assertRow(row(list, "300016"), "待量房", "25281元", "3室2厅1厨2卫  140㎡", "何女士", "04月03日");
				assertRow(row(list, "300015"), "已报价", "13543元", "2室2厅1厨1卫  96㎡", "许先生", "04月06日");
			} else if (i == 3) {
				assertRow(row(list, "300017"), "已签约", "15807元", "3室1厅1厨1卫  108㎡", "吕先生", "03月11日");
				assertRow(row(list, "300018"), "未中标", "10447元", "2室1厅1厨1卫  72㎡", "施女士", "03月06日");
			}
		}
		ListView fresh = list(tab(a, 0));
		// New-project rows have no offer yet, so their price view must be hidden.
		assertRow(row(fresh, "300014"), "需求变更", null, "3室1厅1厨2卫  110㎡", "尤女士", "04月16日");
		assertRow(row(fresh, "300005"), "新需求", null, "4室2厅1厨2卫  165㎡", "郑女士", "04月12日");

		// pull up for the next page (fromIndex 1), pull down for the first again
		List<String> both = new ArrayList<String>(page("1001", 1, 0));
		both.addAll(page("1001", 1, 1));
		// Pages 0 and 1 together must exceed 10 ids, so a pull-up at the end really appends a
		// second page.
		assertTrue(both.size() > 10);
		View refresh = ((View) fresh.getParent());
		fresh.setSelection(fresh.getCount() - 1);
		waitFor("the list end", () -> fresh.getLastVisiblePosition() == fresh.getCount() - 1);
		pull(refresh, -600);
		// Besides the count, waits for fresh.getTop() to return to 0 before the ids are compared.
		waitFor("the next page", () -> fresh.getCount() == both.size() && fresh.getTop() == 0);
		assertEquals(both, shown(fresh));
		fresh.setSelection(0);
		waitFor("the list top", () -> fresh.getFirstVisiblePosition() == 0);
		pull(refresh, 600);
		// The downward pull from the top reloads only page 0, so the count returns to 10.
		waitFor("the refresh", () -> fresh.getCount() == 10);
		assertEquals(page("1001", 1, 0), shown(fresh));

		// a leader without closed requests
		View empty = tab(requests("1002"), 3);
		assertEquals(0, list(empty).getCount());
		assertEquals("暂无已闭标的需求", text(empty, R.id.title));
	}
	@Test
	public void b_createOfferPricesRequirementByFirstTemplate() throws Exception {
		RequestDetailActivity d = detail(requests("1001"), 0, "300003");
		// 一键报价 marks a request with no offer yet. Opening it creates one.
		assertEquals("一键报价", text(d, R.id.request_offer_button));
		OfferDetailActivity o = offer(d);
		// Every item's unit price must equal the first template's price for that item key.
		PriceTemplate first = (PriceTemplate) o.priceTemplates.get(0);
		assertEquals(first.getTemplateName(), text(o, R.id.template_name));
		assertEquals("无折扣", text(o, R.id.discount));
		assertEquals("3室1厅1厨1卫 (102㎡)", text(o, R.id.req_title));
		OfferInfo asked = JsonParser.parseOfferInfo(o.requestOffer.getProjReqDetail());
		ListView rooms = (ListView) o.findViewById(R.id.room_list);
		assertEquals(asked.getRooms().size(), rooms.getCount());
		double total = 0;
		for (int r = 0; r < rooms.getCount(); r++) {
			RoomInfo room = (RoomInfo) o.offerInfo.getRooms().get(r);
			assertEquals(((RoomInfo) asked.getRooms().get(r)).getName(), room.getName());
			for (Object c : room.getCats()) {
				for (Object it : ((CatInfo) c).getItems()) {
					CatItemInfo item = (CatItemInfo) it;
					assertEquals(first.getData().getPriceItem(item.getItem()).getPrice(), item.getUnitprice(), 0.001);
				}
			}
			// Each room row shows formatYuan of the room price. The sum of the rooms must equal
			// both the total and the discounted price, which matches 无折扣.
			assertEquals(CommonUtil.formatYuan(room.getPrice()), text(rooms, r, R.id.room_price));
			total += room.getPrice();
		}
		assertEquals("客厅 (26㎡)", text(rooms, 0, R.id.room_title));
		// The first room shows its area in parentheses; the last room, 其他, shows none.
		assertEquals("其他", text(rooms, rooms.getCount() - 1, R.id.room_title));
		assertEquals(CommonUtil.formatYuan(total), text(o, R.id.price));
		assertEquals(CommonUtil.formatYuan(total), text(o, R.id.discount_price));

		JSONObject stored = onServer("1001", "300003");
		// Creating the offer moves the request to category 2. The offer is stored as 未提交, and its
		// stored price plus "元" equals the shown discounted price.
		assertEquals(2, stored.getJSONObject("request").getInt("Category"));
		assertEquals("未提交", stored.getJSONObject("offer").getString("Deco_Offer_Status"));
		assertEquals(text(o, R.id.discount_price), stored.getJSONObject("offer").getString("Deco_Offer_Price") + "元");
		click(o, R.id.header_back);
		back(o, d);
		waitFor("the request to reload", () -> d.offerButton.isEnabled());
		// After returning, the detail reloads and marks the ongoing step as complete.
		assertEquals(R.drawable.req_step_complete, resId(d.findViewById(R.id.ongoing_request_icon)));
	}

	@Test
	public void c_requestDetailShowsTheRequestByStage() throws Exception {
		UserRequestsActivity a = requests("1001");
		RequestDetailActivity d = detail(a, 2, "300016");
		int[] ids = { R.id.project_city, R.id.project_soc, R.id.project_owner_name, R.id.project_owner_phone,
				R.id.project_area, R.id.project_housetype, R.id.deco_type, R.id.project_desc, R.id.request_offer_button };
		String[] shown = { "北京", "望京花园", "何女士", "13900000016", "140㎡", "3室2厅1厨2卫", "全包", "急装", "查看报价" };
		for (int i = 0; i < ids.length; i++) {
			assertEquals(shown[i], text(d, ids[i]));
		}
		// For a quoted request, only the responded step is complete; the closed step is not.
		assertEquals(R.drawable.req_step_complete, resId(d.findViewById(R.id.responded_request_icon)));
		assertFalse(R.drawable.req_step_complete == resId(d.findViewById(R.id.closed_request_icon)));
		click(d, R.id.project_owner_phone);
		Intent dial = shadowOf(d).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:13900000016", dial.getDataString());
		click(d, R.id.project_image);
		ShowImageActivity show = next(d, ShowImageActivity.class);
		// The image URL passed to ShowImageActivity is built from the project id 300016.
		assertEquals("http://img.renovation.example/com/U_300016.jpg?imageMogr2/format/jpg",
				show.getIntent().getStringExtra("imgUrl"));
		ImageView photo = show.findViewById(R.id.image);
		// A width of 64 shows the bitmap came from the server. Tapping the photo closes the
		// viewer.
		waitFor("the photo from the server", () -> bitmapWidth(photo) == 64);
		click(photo);
		assertTrue(show.isFinishing());
		click(d, R.id.header_back);
		UserRequestsActivity back = next(d, UserRequestsActivity.class);
		// Going back returns to the tab the detail was opened from (index 2).
		assertEquals(2, ((ViewPager) back.findViewById(R.id.user_requests_pager)).getCurrentItem());

		d = detail(a, 0, "300005");
		// A new request hides the owner's phone. A lost request (300018, 未中标) shows 未中标不可见
		// instead.
		assertEquals("提交报价后可见", text(d, R.id.project_owner_phone));
		assertEquals("复式上下层", text(d, R.id.project_desc));
		assertEquals("一键报价", text(d, R.id.request_offer_button));
		d = detail(a, 3, "300018");
		assertEquals("未中标不可见", text(d, R.id.project_owner_phone));
		assertEquals(R.drawable.req_step_complete, resId(d.findViewById(R.id.closed_request_icon)));
	}

	@Test
	public void d_stageComesFromCategoryElseFromOfferStatus() {
		loggedIn("1001");
		RequestDetailActivity d = open(RequestDetailActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), RequestDetailActivity.class).putExtra("project_id", "300017"));
		// Waits for the screen's own load of 300017 to finish before binding the hand-made infos
		// below.
		waitFor("the request detail", () -> d.offerButton.isEnabled());
		// category, offer status, sub-category -> resolved category, phone text, button text
		Object[][] cases = { { 0, "未提交", "", 2, "提交报价后可见", "一键报价" }, { 0, "已提交", "", 3, "139", "查看报价" },
				{ 0, "", "", 1, "提交报价后可见", "一键报价" },
				{ 4, "已提交", "已签约", 4, "139", "查看报价" }, { 4, "已提交", "已关闭", 4, "未中标不可见", "查看报价" },
				{ 1, "未提交", "需求变更", 1, "提交报价后可见", "一键报价" } };
		// Category 0 is resolved from the offer status: 未提交 gives 2, 已提交 gives 3 and an empty
		// status gives 1. A non-zero category is kept. The phone is shown for category 3 and for
		// category 4 with 已签约; category 4 with 已关闭 shows 未中标不可见. Categories 3 and 4 show 查看报价.
		for (Object[] c : cases) {
			RequestOfferInfo info = new RequestOfferInfo();
			info.setReqCategory((Integer) c[0]);
			info.setOfferStatus((String) c[1]);
			info.setReqSubCateg((String) c[2]);
			info.setProjOwnerPhone("139");
			d.resolveRequestStage(info);
			d.bindRequestInfo(info);
			assertEquals(c[3], info.getReqCategory());
			assertEquals(c[4], text(d, R.id.project_owner_phone));
			assertEquals(c[5], text(d, R.id.request_offer_button));
		}
		RequestOfferInfo none = new RequestOfferInfo();
		d.resolveRequestStage(none);
		// A default info with no fields set resolves to category 1.
		assertEquals(1, none.getReqCategory());
	}

	@Test
	public void e_repriceAfterRequirementChangeKeepsOldUnitPrices() throws Exception {
		// Reads the stored offer before opening the screen, since opening reprices the offer and
		// overwrites the stored content.
		OfferInfo old = JsonParser.parseOfferInfo(onServer("1001", "300014").getJSONObject("offer").getString("Deco_Offer_Content"));
		OfferDetailActivity o = offer("1001", 0, "300014");
		OfferInfo asked = JsonParser.parseOfferInfo(o.requestOffer.getProjReqDetail());
		// The room list follows the changed requirement, not the old offer.
		assertEquals(asked.getRooms().size(), o.offerInfo.getRooms().size());
		assertEquals(asked.getRooms().size(), ((ListView) o.findViewById(R.id.room_list)).getCount());
		for (Object r : o.offerInfo.getRooms()) {
			for (Object c : ((RoomInfo) r).getCats()) {
				for (Object it : ((CatInfo) c).getItems()) {
					CatItemInfo item = (CatItemInfo) it;
					CatItemInfo was = find(old, ((RoomInfo) r).getName(), ((CatInfo) c).getName(), item.getItem());
					// Only items that also exist in the old offer, matched by room name, category
					// name and item key, must keep their old unit price. New items are not
					// checked.
					if (was != null) {
						assertEquals(was.getUnitprice(), item.getUnitprice(), 0.001);
					}
				}
			}
		}
		assertEquals(CommonUtil.formatYuan(o.offerInfo.getDiscPrice()), text(o, R.id.discount_price));
		JSONObject stored = onServer("1001", "300014");
		assertEquals(2, stored.getJSONObject("request").getInt("Category"));
		// The stored price is the discounted price cut to an int, and the stored content is the
		// offer serialised with CommonUtil.toJson.
		assertEquals((int) o.offerInfo.getDiscPrice() + "", stored.getJSONObject("offer").getString("Deco_Offer_Price"));
		assertEquals(CommonUtil.toJson(o.offerInfo), stored.getJSONObject("offer").getString("Deco_Offer_Content"));
	}

	/**
	 * Linear search by room, category and item key. It returns the first match, or null for an
	 * item that is new in the changed requirement.
	 */
	private static CatItemInfo find(OfferInfo offer, String room, String cat, String key) {
		for (Object r : offer.getRooms()) {
			for (Object c : ((RoomInfo) r).getCats()) {
				for (Object it : ((CatInfo) c).getItems()) {
					if (((RoomInfo) r).getName().equals(room) && ((CatInfo) c).getName().equals(cat)
							&& ((CatItemInfo) it).getItem().equals(key)) {
						return (CatItemInfo) it;
					}
				}
			}
		}
		return null;
	}

	@Test
	public void f_submitOfferDropsBadgeAndMovesToQuotedTab() throws Exception {
		ActivityController<MainActivity> main = mainMenu("1001");
		// Reads the request badge count from the "shared" preferences before submitting.
		int badge = main.get().getSharedPreferences("shared", 0).getInt("req_badge_num", 0);
		UserRequestsActivity a = requests(main.get());
		RequestDetailActivity d = detail(a, 0, "300004");
		OfferDetailActivity o = offer(d);
		click(o, R.id.submit_offer_button);
		assertEquals("报价提交后业主即可查看，确定提交吗？", alert());
		confirm(true);
		waitFor("the submit", () -> !o.submitButton.isEnabled());
		assertEquals("报价已提交给业主", ShadowToast.getTextOfLatestToast());
		// A successful submit lowers the stored badge count by exactly 1.
		assertEquals(badge - 1, main.get().getSharedPreferences("shared", 0).getInt("req_badge_num", 0));
		// Pausing and resuming the main menu makes it show the lowered count on requestBadge.
		main.pause().resume();
		MainMenuJobTest.assertBadge(badge - 1, main.get().requestBadge);
		JSONObject stored = onServer("1001", "300004");
		assertEquals("已提交", stored.getJSONObject("offer").getString("Deco_Offer_Status"));
		// After submit, the offer is 已提交 and the request has moved to category 3.
		assertEquals(3, stored.getJSONObject("request").getInt("Category"));

		click(o, R.id.header_back);
		back(o, d);
		waitFor("the request to reload", () -> d.offerButton.isEnabled());
		assertEquals("查看报价", text(d, R.id.request_offer_button));
		// Once submitted, the detail shows 查看报价 and the owner's real phone number.
		assertEquals("13900000104", text(d, R.id.project_owner_phone));
		click(d, R.id.header_back);
		UserRequestsActivity again = next(d, UserRequestsActivity.class);
		// The request now lists under 已报价 and is gone from the new-requests tab.
		assertEquals("已报价", text(row(list(tab(again, 2)), "300004"), R.id.offer_status));
		assertFalse(shown(list(tab(again, 0))).contains("300004"));
	}

	@Test
	public void g_submitRefusedWithoutPriceOrSignedContract() throws Exception {
		// Gives leader 1002 a single template item priced 0, so the new offer totals 0元 and the
		// zero-price check fires.
		storeTemplates("1002", "{\"temp_1002_1\":{\"name\":\"空白报价\",\"data\":{\"DI-001-01\":"
				+ "{\"cat\":\"地面\",\"title\":\"地砖铺贴\",\"unit\":\"平米\",\"desc\":\"\",\"price\":0}}}}");
		try {
			OfferDetailActivity o = offer("1002", 0, "300020");
			assertEquals("0元", text(o, R.id.discount_price));
			click(o, R.id.submit_offer_button);
			assertEquals("报价金额为0，请先完善报价", alert());
			// give the first item a unit price in the room editor, then submit again
			OfferRoomActivity r = room(o, 0);
			// Row 1 of the category list is the first item, and it gets a unit price of 45.
			tap((ListView) r.findViewById(R.id.cat_list), 1);
			OfferItemEditActivity e = next(r, OfferItemEditActivity.class);
			((EditText) e.findViewById(R.id.unit_price)).setText("45");
			click(e, R.id.confirm_btn);
			back(e, r);
			click(r, R.id.save_offer_button);
			waitFor("the room to be saved", r::isFinishing);
			back(r, o);
			// Once an item has a price the zero check passes. Submitting is then refused because
			// 1002 is not a signed leader, and the status stays 未提交.
			assertTrue(o.hasOfferPrice());
			click(o, R.id.submit_offer_button);
			assertEquals("只有签约工长才能提交报价，请联系平台签约", alert());
			assertEquals("未提交", onServer("1002", "300020").getJSONObject("offer").getString("Deco_Offer_Status"));
		} finally {
			// Clearing the templates in finally keeps the zero-price template from reaching later
			// tests, even if an assertion fails.
			storeTemplates("1002", "");
		}
	}

	@Test
	public void h_recreatedScreenKeepsEachTabsCategoryAndALateErrorIsQuiet() throws Exception {
		loggedIn("1002");
		ActivityController<UserRequestsActivity> c = Robolectric.buildActivity(UserRequestsActivity.class).setup();
		tab(c.get(), 3);
		// After recreate, tab 3 must still show closed requests, category 4: the empty-tab title
		// and the server's page for category 4.
		c.recreate();
		View page = tab(c.get(), 3);
		assertEquals("暂无已闭标的需求", text(page, R.id.title));
		assertEquals(page("1002", 4, 0), shown(list(page)));
		// Takes the handler field of the fragment tagged for pager page 3.
		Handler h = ReflectionHelpers.getField(c.get().getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.user_requests_pager + ":3"), "handler");
		// Destroys the activity and then delivers message 404 to that handler. The test passes if
		// this does not throw.
		c.pause().stop().destroy();
		h.dispatchMessage(Message.obtain(h, 404));
	}
}
