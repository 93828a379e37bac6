/*
 * Tests the room screens of an offer: editing, removing and adding items through the item editor,
 * toggling template items on the adjust screen, building the room description text, and the
 * amounts the adjust screen computes from room and house figures. The save helper closes the room
 * screen and returns to the offer. It checks the room and discount prices shown there against the
 * model and the stored offer price, then returns the room parsed from the offer content the server
 * now holds. Two tests skip the server and set models directly on RequestOfferContext.
 */
package com.jalnedex.leader.activity;

import static com.jalnedex.leader.activity.AppTestSupport.back;
import static com.jalnedex.leader.activity.AppTestSupport.click;
import static com.jalnedex.leader.activity.AppTestSupport.loggedIn;
import static com.jalnedex.leader.activity.AppTestSupport.next;
import static com.jalnedex.leader.activity.AppTestSupport.open;
import static com.jalnedex.leader.activity.AppTestSupport.text;
import static com.jalnedex.leader.activity.AppTestSupport.waitFor;
import static com.jalnedex.leader.activity.RequestSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.bilin.zzx.lead.R;
import com.jalnedex.leader.util.CommonUtil;
import com.jalnedex.leader.util.JsonParser;
import com.jalnedex.zzx.leader.activity.refresh.OfferRequestHelper;
import com.jalnedex.zzx.leader.model.CatInfo;
import com.jalnedex.zzx.leader.model.CatItemInfo;
import com.jalnedex.zzx.leader.model.OfferInfo;
import com.jalnedex.zzx.leader.model.PriceItemOption;
import com.jalnedex.zzx.leader.model.RequestOfferContext;
import com.jalnedex.zzx.leader.model.RoomInfo;

/** A room of an offer: its items edited (OfferItemEditActivity) or adjusted from the template (RoomAdjustActivity). */
@RunWith(RobolectricTestRunner.class)
public class OfferRoomJobTest {

	/**
	 * Both the room screen and the adjust screen list their rows in a view with id cat_list, so
	 * one helper serves both.
	 */
	static ListView rows(android.app.Activity a) {
		return (ListView) a.findViewById(R.id.cat_list);
	}

	/**
	 * Finds an item by key across all categories of a room. Null means the room has no such item,
	 * which is how the tests check removals.
	 */
	private static CatItemInfo item(RoomInfo room, String key) {
		for (Object c : room.getCats()) {
			for (Object it : ((CatInfo) c).getItems()) {
				if (key.equals(((CatItemInfo) it).getItem())) {
					return (CatItemInfo) it;
				}
			}
		}
		return null;
	}

	/** Saves the room screen and returns to the offer; the room as the server now stores it. */
	private static RoomInfo save(OfferRoomActivity r, OfferDetailActivity o, int room) throws Exception {
		click(r, R.id.save_offer_button);
		waitFor("the room to be saved", r::isFinishing);
		back(r, o);
		RoomInfo shown = (RoomInfo) o.offerInfo.getRooms().get(room);
		assertEquals(CommonUtil.formatYuan(shown.getPrice()), text((ListView) o.findViewById(R.id.room_list), room, R.id.room_price));
		assertEquals(CommonUtil.formatYuan(o.offerInfo.getDiscPrice()), text(o, R.id.discount_price));
		JSONObject offer = onServer("1001", o.requestOffer.getProjId()).getJSONObject("offer");
		// The stored price is the discounted price cut to an int and written without a unit.
		assertEquals((int) o.offerInfo.getDiscPrice() + "", offer.getString("Deco_Offer_Price"));
		return (RoomInfo) JsonParser.parseOfferInfo(offer.getString("Deco_Offer_Content")).getRooms().get(room);
	}

	@Test
	public void editRoomItemsAndAddCustomItemToOtherRoom() throws Exception {
		OfferDetailActivity o = offer("1001", 1, "300012");
		OfferRoomActivity r = room(o, 0);
		assertEquals("客厅", text(r, R.id.title));
		// Row 0 of the room list is a category header, so the first item, the tiles, is at row 1
		// and display index 1.
		CatItemInfo tiles = (CatItemInfo) r.displayItems.get(1);
		double roomPrice = ((RoomInfo) o.offerInfo.getRooms().get(0)).getPrice(), tilesPrice = tiles.getPrice();
		assertEquals("地面(地砖,旧地砖)", text(rows(r), 0, R.id.cat_title));
		assertEquals("地砖铺贴", text(rows(r), 1, R.id.item_title));
		assertEquals(CommonUtil.formatDecimal(tiles.getUnitprice()) + "元/平米", text(rows(r), 1, R.id.uprice));
		assertEquals(tiles.getAmount() + "平米", text(rows(r), 1, R.id.amount));

		tap(rows(r), 1);
		OfferItemEditActivity e = next(r, OfferItemEditActivity.class);
		EditText price = (EditText) e.findViewById(R.id.unit_price), quantity = (EditText) e.findViewById(R.id.quantity);
		assertEquals(CommonUtil.formatDecimal(tiles.getUnitprice()), price.getText().toString());
		assertEquals(tiles.getAmount() + "", quantity.getText().toString());
		// Each empty field is refused with its own toast, and the editor stays open until both
		// fields are filled.
		price.setText("");
		click(e, R.id.confirm_btn);
		assertEquals("请输入单价", ShadowToast.getTextOfLatestToast());
		price.setText("50");
		quantity.setText("");
		click(e, R.id.confirm_btn);
		assertEquals("请输入数量", ShadowToast.getTextOfLatestToast());
		assertFalse(e.isFinishing());
		// Quantity 20, plus two and minus one, gives 21. At a unit price of 50 the subtotal is 50
		// × 21 = 1050.
		quantity.setText("20");
		click(e, R.id.add_icon);
		click(e, R.id.add_icon);
		click(e, R.id.minus_icon);
		((EditText) e.findViewById(R.id.item_desc)).setText("防滑地砖");
		click(e, R.id.confirm_btn);
		back(e, r);
		assertEquals("1050元", text(rows(r), 1, R.id.subtotal));
		assertEquals("防滑地砖", text(rows(r), 1, R.id.item_desc));
		int count = rows(r).getCount();
		CatItemInfo removed = (CatItemInfo) r.displayItems.get(2);
		tap(rows(r), 2);
		e = next(r, OfferItemEditActivity.class);
		click(e, R.id.remove_btn);
		back(e, r);
		assertEquals(count - 1, rows(r).getCount());
		RoomInfo stored = save(r, o, 0);
		// The expected room total starts from the old one, adds the new 1050, and subtracts the
		// old tiles price and the removed item's price, both cut to int.
		assertEquals(roomPrice + 1050 - (int) tilesPrice - (int) removed.getPrice(), stored.getPrice(), 0.001);
		assertEquals(21, item(stored, tiles.getItem()).getAmount());
		assertEquals(50.0, item(stored, tiles.getItem()).getUnitprice(), 0);
		assertNull(item(stored, removed.getItem()));

		int last = o.offerInfo.getRooms().size() - 1;
		OfferRoomActivity other = room(o, last);
		// On the last room the adjust button reads 添加自定义项 and opens the item editor for a new
		// item, with the remove button hidden.
		assertEquals("添加自定义项", text(other, R.id.room_adjust_btn));
		click(other, R.id.room_adjust_btn);
		OfferItemEditActivity custom = next(other, OfferItemEditActivity.class);
		assertEquals(View.INVISIBLE, custom.findViewById(R.id.remove_btn).getVisibility());
		((EditText) custom.findViewById(R.id.unit_price)).setText("300");
		((EditText) custom.findViewById(R.id.quantity)).setText("2");
		((EditText) custom.findViewById(R.id.item_desc)).setText("定制鞋柜");
		click(custom, R.id.confirm_btn);
		back(custom, other);
		int added = rows(other).getCount() - 1;
		assertEquals("自定义装修项", text(rows(other), added, R.id.item_title));
		assertEquals("600元", text(rows(other), added, R.id.subtotal));
		// The new item is stored under key ZI-001-01 with a price of 300 × 2 = 600 and its
		// description.
		CatItemInfo zi = item(save(other, o, last), "ZI-001-01");
		assertEquals(600.0, zi.getPrice(), 0);
		assertEquals("定制鞋柜", zi.getDesc());
	}

	@Test
	public void adjustRoomItemsFromTemplate() throws Exception {
		OfferDetailActivity o = offer("1001", 1, "300013");
		OfferRoomActivity r = room(o, 0);
		// The adjust screen changes this same RoomInfo from RequestOfferContext, so its changes
		// show in living before any save.
		RoomInfo living = RequestOfferContext.getContext().getRoomInfo();
		click(r, R.id.room_adjust_btn);
		RoomAdjustActivity adjust = next(r, RoomAdjustActivity.class);
		// The test takes an enabled confirm button to mean the template has loaded.
		waitFor("the template", () -> adjust.confirmButton.isEnabled());
		assertEquals(o.offerInfo.getSelTemplateName(), text(adjust, R.id.template_name));
		ListView options = rows(adjust);
		StringBuilder heads = new StringBuilder();
		int skirting = -1, corner = -1;
		// Rows are either String category headers or PriceItemOption items. Each item's check box
		// must be checked exactly when the room already has that item.
		for (int i = 0; i < options.getCount(); i++) {
			Object row = options.getItemAtPosition(i);
			if (row instanceof String) {
				heads.append(text(options, i, R.id.cat_title)).append(' ');
				continue;
			}
			String key = ((PriceItemOption) row).getItemKey();
			View view = AppTestSupport.row(options, i);
			assertEquals(key, item(living, key) != null, ((CheckBox) view.findViewById(R.id.item_selected)).isChecked());
			skirting = "DI-004-01".equals(key) ? i : skirting;
			corner = "DING-009-02".equals(key) ? i : corner;
		}
		assertEquals("地面(地砖,毛坯) 墙面(乳胶漆,毛坯) 顶面(乳胶漆,毛坯) 其他 ", heads.toString());
		// Clicking toggles the check box: the first key, present before, is dropped, and the
		// second, absent before, is added.
		for (int i : new int[] { skirting, corner }) {
			AppTestSupport.row(options, i).findViewById(R.id.item_selected).performClick();
		}
		click(adjust, R.id.confirmoffer_button);
		back(adjust, r);
		assertNull(item(living, "DI-004-01"));
		double ceiling = ((CatInfo) living.getCats().get(2)).getArea();
		// The added amount comes from the area of category 2, the ceiling going by the headers
		// above. For an area of 12: 12 / 1.2 = 10, √10 × 4.4 ≈ 13.9, rounded to 14.
		assertEquals(Math.round(Math.sqrt(ceiling / 1.2) * 4.4), item(living, "DING-009-02").getAmount());
		assertTrue(r.displayItems.contains(item(living, "DING-009-02")));
		RoomInfo stored = save(r, o, 0);
		assertNull(item(stored, "DI-004-01"));
		assertEquals(item(living, "DING-009-02").getPrice(), item(stored, "DING-009-02").getPrice(), 0.001);
	}

	@Test
	public void roomDescriptionText() {
		// The pipe cases take their values from the offer in RequestOfferContext, so an offer is
		// set first and cleared near the end.
		OfferInfo offer = new OfferInfo();
		offer.setWater("全部改造");
		offer.setElec("部分改造");
		RequestOfferContext.getContext().setOfferInfo(offer);
		RoomInfo kitchen = new RoomInfo();
		kitchen.setType("厨房");
		kitchen.setFloor("地砖");
		kitchen.setFloorOld("旧地砖");
		kitchen.setCeil("不改造");
		kitchen.setCeilOld("旧顶面");
		RoomInfo pipes = new RoomInfo();
		pipes.setType("水电改造");
		RoomInfo other = new RoomInfo();
		other.setType("其他");
		// Each case is room, category name and expected text. The kitchen's ceiling is described
		// as 铝扣板吊顶 whatever its ceil field says. Categories the room has no value for give an
		// empty string, pipe categories take the offer's water and electric settings, and a null
		// room gives "".
		Object[][] cases = { { kitchen, "地面", "(地砖,旧地砖)" }, { kitchen, "顶面", "(铝扣板吊顶,旧顶面)" }, { kitchen, "墙面", "" },
				{ kitchen, "其他", "" }, { pipes, "水路改造", "(全部改造)" }, { pipes, "电路", "(部分改造)" }, { other, "其他", "" },
				{ null, "地面", "" } };
		for (Object[] c : cases) {
			assertEquals(c[2], OfferRequestHelper.buildRoomDescription((RoomInfo) c[0], (String) c[1]));
		}
		// The same room typed 客厅 shows its own ceil value, so the fixed ceiling text comes from
		// the kitchen type.
		kitchen.setType("客厅");
		assertEquals("(不改造,旧顶面)", OfferRequestHelper.buildRoomDescription(kitchen, "顶面"));
		RequestOfferContext.getContext().setOfferInfo(null);
		// With no offer in context, even a room with floor values describes as empty.
		assertEquals("", OfferRequestHelper.buildRoomDescription(kitchen, "地面"));
	}

	@Test
	public void adjustComputesAmountsFromRoomAndHouse() {
		loggedIn("1001");
		// The house is 90 with 2 bedrooms, 1 living room, 1 kitchen and 1 washroom. The 客厅 has
		// floor 20 and ceiling 12 but no wall category, and the 水电改造 room has no categories, so
		// every item starts out empty.
		OfferInfo offer = JsonParser.parseOfferInfo("{\"area\":\"90\",\"bedroom\":2,\"liveroom\":1,\"kitchen\":1,\"washroom\":1,"
				+ "\"rooms\":[{\"name\":\"客厅\",\"type\":\"客厅\",\"area\":20,\"cats\":[{\"name\":\"地面\",\"area\":20,\"items\":[]},"
				+ "{\"name\":\"顶面\",\"area\":12,\"items\":[]}]},{\"name\":\"水电改造\",\"type\":\"水电改造\",\"cats\":[]}]}");
		RequestOfferContext.getContext().setOfferInfo(offer);
		// item -> amount: cat area, perimeter from the cat area, 1 per job, the room area for a new cat; water by
		// kitchens and washrooms, switches and sockets by rooms, wires by rooms and the house area as a percentage
		String[][] amounts = { { "DI-001-01", "20" }, { "DI-004-01", "18" }, { "DING-009-01", "14" }, { "QITA-001-01", "1" },
				{ "QIANG-001-01", "20" }, { "SHUI-001-01", "20" }, { "DIAN-004-01", "25" }, { "DIAN-005-01", "25" },
				{ "DIAN-001-01", "14" } };
		for (Object r : offer.getRooms()) {
			RoomInfo room = (RoomInfo) r;
			RequestOfferContext.getContext().setRoomInfo(room);
			// Each room gets its own adjust screen. Because the rooms begin with no items,
			// clicking every option checks all of them, and confirming adds them to the room in
			// context.
			RoomAdjustActivity adjust = open(RoomAdjustActivity.class, new Intent(RuntimeEnvironment.getApplication(),
					RoomAdjustActivity.class).putExtra("templateId", "temp_1001_1420070400000"));
			waitFor("the template", () -> adjust.confirmButton.isEnabled());
			ListView options = rows(adjust);
			for (int i = 0; i < options.getCount(); i++) {
				if (options.getItemAtPosition(i) instanceof PriceItemOption) {
					AppTestSupport.row(options, i).findViewById(R.id.item_selected).performClick();
				}
			}
			click(adjust, R.id.confirmoffer_button);
		}
		for (String[] a : amounts) {
			// Items may land in either room, so the lookup falls back to the second room.
			CatItemInfo found = item((RoomInfo) offer.getRooms().get(0), a[0]);
			found = found != null ? found : item((RoomInfo) offer.getRooms().get(1), a[0]);
			// The 18 and 14 fit the rule checked in the previous test, round(√(area / 1.2) × 4.4):
			// an area of 20 gives 18 and 12 gives 14. The wall item takes the room area of 20,
			// since there is no wall category.
			assertEquals(a[0], Integer.parseInt(a[1]), found.getAmount());
		}
		RoomAdjustActivity unknown = open(RoomAdjustActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				RoomAdjustActivity.class).putExtra("templateId", "temp_none"));
		// An unknown template id must close the screen with a toast instead of showing options.
		waitFor("the template lookup", unknown::isFinishing);
		assertEquals("找不到对应的报价模板", ShadowToast.getTextOfLatestToast());
	}
}
