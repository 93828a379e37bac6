/*
 * Tests the leader's price template screens under Robolectric against a stub server. Templates are
 * stored in leader 1002's stub record as one JSON object string, and each member of that object is
 * a template. The tests drive the template list, the template editor, the item editor and the name
 * popover by clicking, then read results back from that string. Helpers build template JSON from a
 * fixed item table, write and read the store, and wait for asynchronous loads before any
 * assertion. Each test stores its own templates, and the @After hook empties the store again.
 */
package com.jalnedex.leader.activity;

import static com.jalnedex.leader.activity.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.bilin.zzx.lead.R;

import stubserver.LeaderApi;

/** Price templates of leader 1002 (seeded without any; every test puts back ""). */
@RunWith(RobolectricTestRunner.class)
public class PriceTemplateJobTest {

	/**
	 * The numeric suffix of each id is the millisecond time that the list shows as the template's
	 * date; the first test checks this through date(...). That makes A the newer template, and A
	 * is stored first in most tests.
	 */
	static final String A_ID = "temp_1002_1470000000000", B_ID = "temp_1002_1460000000000";
	/** Items in mixed category order: key, cat, title, unit, desc. */
	static final String[][] ITEMS = { { "QIANG-001-01", "墙面", "墙面乳胶漆", "平米", "一底两面" },
			{ "DI-001-01", "地面", "地砖铺贴", "平米", "含找平" }, { "QITA-001-01", "其他", "垃圾清运", "项", "" },
			{ "DING-001-01", "顶面", "顶面乳胶漆", "平米", "" } };

	/**
	 * Returns a single `"id": {...}` member, not a whole object, so store() can join several of
	 * them with commas. With fewer prices than ITEMS rows you get fewer items: template(A_ID,
	 * "甲模板", 25.5) holds only QIANG-001-01 (墙面). More prices than rows would index past ITEMS.
	 */
	static String template(String id, String name, double... prices) {
		StringBuilder sb = new StringBuilder("\"" + id + "\": {\"name\":\"" + name + "\", \"data\": {");
		for (int i = 0; i < prices.length; i++) {
			// Locale.ROOT keeps a dot as the decimal separator. A double formatted with %s prints
			// as 25.0 or 52.5, which is valid JSON.
			sb.append(i > 0 ? "," : "").append(String.format(Locale.ROOT,
					"\"%s\":{\"cat\":\"%s\",\"title\":\"%s\",\"unit\":\"%s\",\"desc\":\"%s\",\"price\":%s}",
					ITEMS[i][0], ITEMS[i][1], ITEMS[i][2], ITEMS[i][3], ITEMS[i][4], prices[i]));
		}
		return sb.append("}}").toString();
	}

	/**
	 * A's prices run in ITEMS order: 墙面 25, 地面 40, 其他 200, 顶面 26. The editor test expects
	 * DI-001-01 to show "40".
	 */
	static final String A = template(A_ID, "甲模板", 25.0, 40.0, 200.0, 26.0);
	/**
	 * B's DI-001-01 price of 50 is the unit price that the default-template test expects on a new
	 * offer once B has become the default.
	 */
	static final String B = template(B_ID, "乙模板", 30.0, 50.0, 350.0, 32.0);

	/**
	 * With no arguments this stores the empty string, not "{}". Otherwise it wraps the members in
	 * braces in argument order, and the tests read that order back as the list order.
	 */
	static void store(String... templates) throws Exception {
		RequestSteps.storeTemplates("1002", templates.length == 0 ? "" : "{" + String.join(",", templates) + "}");
	}

	/**
	 * The JSONException becomes an AssertionError so that lambdas and helpers can call this
	 * without a throws clause.
	 */
	static JSONObject stored() {
		try {
			return new JSONObject(LeaderApi.leader("1002").get("Deco_Leader_PriceTemplate").getAsString());
		} catch (JSONException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Gives the ids in the stored object's key order, which the tests compare against the expected
	 * list order.
	 */
	static List<String> storedIds() {
		List<String> ids = new ArrayList<String>();
		for (Iterator<String> i = stored().keys(); i.hasNext();) {
			ids.add(i.next());
		}
		return ids;
	}

	/** Waits until the list holds `rows` templates loaded after `old` was shown. */
	static void reloaded(PriceTemplateActivity list, Object old, int rows) {
		// Waiting on size alone could pass before the reload, because deleting or reordering can
		// leave the old count in place. Requiring that the old object is gone shows the list now
		// holds newly loaded objects.
		waitFor("the reloaded list", () -> list.templates.size() == rows && !list.templates.contains(old));
	}

	@After
	public void restore() throws Exception {
		// Resets leader 1002 to having no templates, so each test starts from a known empty store.
		store();
	}

	/** Main menu of 1002 -> 报价模板, once the list shows `rows` templates. */
	static PriceTemplateActivity templateList(int rows) {
		MainActivity main = mainMenu("1002").get();
		click(main, R.id.price_templates_field);
		PriceTemplateActivity list = next(main, PriceTemplateActivity.class);
		// Waits on the adapter count because the list fills in asynchronously after the activity
		// starts.
		waitFor(rows + " templates", () -> list.adapter.getCount() == rows);
		return list;
	}

	static ListView listOf(Activity activity, int id) {
		return (ListView) activity.findViewById(id);
	}

	static TemplateEditActivity edited(TemplateEditActivity edit) {
		// main_view becomes visible only after the template has loaded. Tests that read fields
		// before that would see empty views.
		waitFor("the template", () -> edit.findViewById(R.id.main_view).getVisibility() == View.VISIBLE);
		return edit;
	}

	static String date(long ms) {
		// Uses Locale.CHINA and the default time zone, the same "yyyy-MM-dd HH:mm" form that the
		// list rows are expected to show.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(ms));
	}

	@Test
	public void listShowsTemplatesInStoredOrderFirstAsDefaultAndRefreshes() throws Exception {
		store(A, B);
		PriceTemplateActivity list = templateList(2);
		ListView rows = listOf(list, R.id.template_list);
		// Only the first stored template is labeled 默认模板. The others offer 设为默认.
		String[][] expected = { { "甲模板", date(1470000000000L), "默认模板" }, { "乙模板", date(1460000000000L), "设为默认" } };
		for (int i = 0; i < expected.length; i++) {
			assertEquals(expected[i][0], text(rows, i, R.id.template_name));
			assertEquals(expected[i][1], text(rows, i, R.id.template_datetime));
			assertEquals(expected[i][2], text(rows, i, R.id.set_default));
			// The default row's button is disabled and every later row's button is enabled.
			assertEquals(i > 0, row(rows, i).findViewById(R.id.set_default).isEnabled());
		}

		// The third template is written straight to the store, so only the pull-to-refresh below
		// can make it appear.
		store(A, B, template("temp_1002_1480000000000", "丙模板", 1.0));
		// A positive distance pulls downward, which starts a reload of the list.
		pull(list.findViewById(R.id.refresh_view), 600);
		waitFor("the refreshed list", () -> list.adapter.getCount() == 3);
		assertEquals("丙模板", text(rows, 2, R.id.template_name));

		click(list, R.id.header_back);
		assertTrue(list.isFinishing());
	}

	@Test
	public void newTemplateStartsFromTheBuiltInDefaultAndIsSavedLast() throws Exception {
		store(A);
		PriceTemplateActivity list = templateList(1);
		click(list, R.id.template_new_btn);
		TemplateEditActivity edit = edited(next(list, TemplateEditActivity.class));
		String name = text(edit, R.id.template_name);
		// A new template is named 报价模板 followed by 12 digits. Its save button is enabled at once,
		// unlike an unchanged existing template, which is checked in the rename test.
		assertTrue(name, name.matches("报价模板 \\d{12}"));
		assertTrue(edit.findViewById(R.id.save_template_button).isEnabled());

		ListView cats = listOf(edit, R.id.cat_list);
		List<String> headers = new ArrayList<String>();
		String header = null;
		// Category header rows have a cat_title and an icon. Item rows have an item_title instead,
		// so a row's kind is told apart by which of these views it holds.
		for (int i = 0; i < cats.getAdapter().getCount(); i++) {
			View v = row(cats, i);
			TextView catTitle = (TextView) v.findViewById(R.id.cat_title);
			if (catTitle != null) {
				header = catTitle.getText().toString();
				headers.add(header);
				assertNotNull(header, ((ImageView) v.findViewById(R.id.cat_icon)).getDrawable());
			} else {
				assertNotNull(v.findViewById(R.id.item_title));
			}
		}
		// Header order of the built-in template, as the editor lays it out.
		assertEquals(List.of("地面", "墙面", "顶面", "水路", "电路", "其他"), headers);

		click(edit, R.id.save_template_button);
		waitFor("the save", edit::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
		// The new template is appended after A. Its id uses the same "temp_1002_" prefix that A's
		// id has.
		List<String> ids = storedIds();
		assertEquals(2, ids.size());
		assertEquals(A_ID, ids.get(0));
		assertTrue(ids.get(1), ids.get(1).startsWith("temp_1002_"));
		JSONObject saved = stored().getJSONObject(ids.get(1));
		assertEquals(name, saved.getString("name"));
		// The saved data must equal the data of the first template in the priceTemplate.json
		// asset.
		JSONObject builtIn = new JSONObject(com.jalnedex.leader.util.CommonUtil.readAssetFile(edit, "priceTemplate.json"));
		assertEquals(builtIn.getJSONObject(builtIn.keys().next()).getJSONObject("data").toString(),
				saved.getJSONObject("data").toString());

		back(edit, list);
		waitFor("the new template in the list", () -> list.adapter.getCount() == 2);
		assertEquals(name, text(listOf(list, R.id.template_list), 1, R.id.template_name));
	}

	@Test
	public void editRenamesThroughThePopoverChangesAnItemAndSaves() throws Exception {
		store(A);
		PriceTemplateActivity list = templateList(1);
		row(listOf(list, R.id.template_list), 0).findViewById(R.id.template_title).performClick();
		TemplateEditActivity edit = edited(next(list, TemplateEditActivity.class));
		assertEquals("甲模板", text(edit, R.id.template_name));
		// Save stays disabled until something in an existing template changes.
		assertFalse(edit.findViewById(R.id.save_template_button).isEnabled());

		click(edit, R.id.template_name_con);
		SimpleInputPopoverActivity input = next(edit, SimpleInputPopoverActivity.class);
		assertEquals("甲模板", input.inputEdit.getText().toString());
		input.inputEdit.setText("甲模板新");
		click(input, R.id.confirm);
		assertEquals("甲模板新", shadowOf(input).getResultIntent().getStringExtra("result"));
		back(input, edit);
		assertEquals("甲模板新", text(edit, R.id.template_name));
		// The rename changes only the screen; the store keeps the old name until save.
		assertEquals("甲模板", stored().getJSONObject(A_ID).getString("name"));

		ListView cats = listOf(edit, R.id.cat_list);
		// Row 0 is the 地面 header, so row 1 is its first item, DI-001-01.
		row(cats, 1).findViewById(R.id.item_title_con).performClick();
		PriceItemEditActivity item = next(edit, PriceItemEditActivity.class);
		assertEquals("地砖铺贴", text(item, R.id.title));
		// The unit label is 元/ plus the item's unit. The stored 40.0 is shown as "40".
		assertEquals("元/平米", text(item, R.id.unit_label));
		assertEquals("40", text(item, R.id.unit_price));
		((TextView) item.findViewById(R.id.unit_price)).setText("");
		click(item, R.id.confirm_btn);
		assertEquals("请输入单价", ShadowToast.getTextOfLatestToast());
		assertFalse(item.isFinishing());
		((TextView) item.findViewById(R.id.unit_price)).setText("52.5");
		((TextView) item.findViewById(R.id.item_desc)).setText("含找平及美缝");
		click(item, R.id.confirm_btn);
		back(item, edit);
		// The row then shows the price followed by 元/ and the unit.
		assertEquals("52.5元/平米", text(cats, 1, R.id.uprice));
		assertEquals("含找平及美缝", text(cats, 1, R.id.item_desc));

		click(edit, R.id.save_template_button);
		waitFor("the save", edit::isFinishing);
		JSONObject saved = stored().getJSONObject(A_ID);
		assertEquals("甲模板新", saved.getString("name"));
		JSONObject di = saved.getJSONObject("data").getJSONObject("DI-001-01");
		assertEquals(52.5, di.getDouble("price"), 0);
		assertEquals("含找平及美缝", di.getString("desc"));
		back(edit, list);
		waitFor("the renamed template", () -> "甲模板新".equals(text(listOf(list, R.id.template_list), 0, R.id.template_name)));
	}

	@Test
	public void deleteAsksAndKeepsTheRest() throws Exception {
		store(A, B);
		PriceTemplateActivity list = templateList(2);
		ListView rows = listOf(list, R.id.template_list);
		// remove_template and remove_template_icon both lead to the same confirmation.
		row(rows, 0).findViewById(R.id.remove_template).performClick();
		assertEquals("确定删除该报价模板吗？", alert());
		// Answering no leaves both templates stored, in their original order.
		confirm(false);
		assertEquals(List.of(A_ID, B_ID), storedIds());

		// After A is deleted, the reloaded list must no longer hold this B object, only a newly
		// loaded one.
		Object kept = list.templates.get(1);
		row(rows, 0).findViewById(R.id.remove_template_icon).performClick();
		confirm(true);
		reloaded(list, kept, 1);
		assertEquals(List.of(B_ID), storedIds());
		assertEquals("乙模板", text(rows, 0, R.id.template_name));
		assertEquals("默认模板", text(rows, 0, R.id.set_default));
	}

	@Test
	public void setDefaultMovesTheTemplateFirstAndPricesTheNextOffer() throws Exception {
		store(A, B);
		PriceTemplateActivity list = templateList(2);
		ListView rows = listOf(list, R.id.template_list);
		// Setting B as default rewrites the stored order with B first, and the reloaded list
		// follows that order.
		Object moved = list.templates.get(1);
		row(rows, 1).findViewById(R.id.set_default).performClick();
		reloaded(list, moved, 2);
		assertEquals(List.of(B_ID, A_ID), storedIds());
		assertEquals("乙模板", text(rows, 0, R.id.template_name));
		assertEquals("默认模板", text(rows, 0, R.id.set_default));
		assertEquals("甲模板", text(rows, 1, R.id.template_name));

		// A new offer takes the first stored template. Its content names B and prices DI-001-01 at
		// B's 50.
		OfferDetailActivity offer = RequestSteps.offer("1002", 0, "300021");
		assertEquals("乙模板", text(offer, R.id.template_name));
		JSONObject content = new JSONObject(RequestSteps.onServer("1002", "300021").getJSONObject("offer")
				.getString("Deco_Offer_Content"));
		assertEquals(B_ID, content.getString("selTemplateId"));
		JSONObject firstItem = content.getJSONArray("rooms").getJSONObject(0).getJSONArray("cats").getJSONObject(0)
				.getJSONArray("items").getJSONObject(0);
		assertEquals("DI-001-01", firstItem.getString("item"));
		assertEquals(50.0, firstItem.getDouble("unitprice"), 0);
	}

	@Test
	public void editorGroupsItemsByTheFixedCategoryOrder() throws Exception {
		// This template mixes the fixed categories with 阳台, and lists the items out of category
		// order.
		store("\"temp_1002_1\": {\"name\":\"分组\", \"data\": {"
				+ "\"Q1\":{\"cat\":\"墙面\",\"title\":\"墙1\",\"unit\":\"平米\",\"desc\":\"\",\"price\":1},"
				+ "\"X1\":{\"cat\":\"阳台\",\"title\":\"阳台1\",\"unit\":\"平米\",\"desc\":\"\",\"price\":1},"
				+ "\"D1\":{\"cat\":\"电路\",\"title\":\"电1\",\"unit\":\"米\",\"desc\":\"\",\"price\":1},"
				+ "\"F1\":{\"cat\":\"地面\",\"title\":\"地1\",\"unit\":\"平米\",\"desc\":\"\",\"price\":1},"
				+ "\"Q2\":{\"cat\":\"墙面\",\"title\":\"墙2\",\"unit\":\"平米\",\"desc\":\"\",\"price\":1}}}");
		loggedIn("1002");
		TemplateEditActivity edit = edited(open(TemplateEditActivity.class,
				new Intent().putExtra("templateId", "temp_1002_1")));
		ListView cats = listOf(edit, R.id.cat_list);
		List<String> shown = new ArrayList<String>();
		for (int i = 0; i < cats.getAdapter().getCount(); i++) {
			View v = row(cats, i);
			shown.add(text(v, v.findViewById(R.id.cat_title) != null ? R.id.cat_title : R.id.item_title));
		}
		// Categories follow the editor's fixed order (地面, 墙面, 电路), and items inside a category
		// keep their stored order. The 阳台 item and its category do not appear.
		assertEquals(List.of("地面", "地1", "墙面", "墙1", "墙2", "电路", "电1"), shown);

		// An id missing from the store makes the editor close with the not-found toast.
		TemplateEditActivity missing = open(TemplateEditActivity.class, new Intent().putExtra("templateId", "temp_1002_9"));
		waitFor("the unknown template to close", missing::isFinishing);
		assertEquals(missing.getString(R.string.error_template_notfound), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void itemEditRoundTripKeepsADoublePrice() throws Exception {
		store(template(A_ID, "甲模板", 25.5));
		loggedIn("1002");
		TemplateEditActivity edit = edited(open(TemplateEditActivity.class, new Intent().putExtra("templateId", A_ID)));
		ListView cats = listOf(edit, R.id.cat_list);
		row(cats, 1).findViewById(R.id.item_title_con).performClick();
		Intent sent = shadowOf(edit).peekNextStartedActivityForResult().intent;
		// The price travels to the item editor as a Double extra, so 25.5 is not cut to an int.
		assertEquals(Double.valueOf(25.5), sent.getExtras().get("unitPrice"));
		PriceItemEditActivity item = next(edit, PriceItemEditActivity.class);
		assertEquals("25.5", text(item, R.id.unit_price));
		click(item, R.id.confirm_btn);
		Intent back = shadowOf(item).getResultIntent();
		assertEquals(Double.valueOf(25.5), back.getExtras().get("unitPrice"));
		// The result carries the list position back, and the editor uses it to update row 1.
		assertEquals(1, back.getIntExtra("position", -1));
		back(item, edit);
		assertEquals("25.5元/平米", text(cats, 1, R.id.uprice));
	}
}
