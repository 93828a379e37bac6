/*
 * Robolectric tests of JsonParser reading a requirement form into an OfferInfo and of
 * PriceCalculators pricing it against a parsed template. RQ holds three rooms, each with one cat
 * of one item. TEMPLATES prices only two item codes, so the custom item keeps its own unit price.
 * The second test prices once with the template alone, then again with an earlier offer whose unit
 * prices take precedence.
 */
package com.jalnedex.leader.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jalnedex.zzx.leader.model.CatInfo;
import com.jalnedex.zzx.leader.model.CatItemInfo;
import com.jalnedex.zzx.leader.model.OfferInfo;
import com.jalnedex.zzx.leader.model.PriceTemplate;
import com.jalnedex.zzx.leader.model.RoomInfo;
import com.jalnedex.zzx.leader.price.PriceCalculators;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OfferPricingRulesTest {

	// The RQ form of SERVER.md 2.6, with a custom item added to the 其他 room.
	private static final String RQ = "{\"deco_type\":\"半包\",\"area\":\"90\",\"bedroom\":2,\"liveroom\":1,\"kitchen\":1,"
			+ "\"washroom\":1,\"water\":\"全部改造\",\"elec\":\"部分改造\",\"utilization\":0.8,\"price\":0,\"discPrice\":0,"
			+ "\"discount\":1.0,\"selTemplateId\":\"\",\"selTemplateName\":\"\",\"rooms\":["
			+ "{\"name\":\"客厅\",\"displayName\":\"客厅\",\"type\":\"客厅\",\"area\":25.0,\"price\":0,\"autogen\":true,"
			+ "\"wall\":\"乳胶漆\",\"wall_old\":\"毛坯\",\"ceil\":\"乳胶漆\",\"ceil_old\":\"毛坯\",\"floor\":\"地砖\",\"floor_old\":\"毛坯\","
			+ "\"cats\":[{\"name\":\"地面\",\"area\":25.0,\"price\":0,\"autogen\":true,\"items\":[{\"item\":\"DI-001-01\","
			+ "\"cat\":\"地面\",\"title\":\"地砖铺贴\",\"unit\":\"平米\",\"desc\":\"\",\"amount\":25,\"unitprice\":0,\"price\":0,"
			+ "\"autogen\":true}]}]},"
			+ "{\"name\":\"水电改造\",\"displayName\":\"水电改造\",\"type\":\"水电改造\",\"area\":0,\"price\":0,\"autogen\":true,"
			+ "\"cats\":[{\"name\":\"水路改造\",\"area\":0,\"price\":0,\"autogen\":true,\"items\":[{\"item\":\"SHUI-001-01\","
			+ "\"cat\":\"水路改造\",\"title\":\"水管改造\",\"unit\":\"米\",\"desc\":\"\",\"amount\":20,\"unitprice\":0,\"price\":0,"
			+ "\"autogen\":true}]}]},"
			+ "{\"name\":\"其他\",\"displayName\":\"其他\",\"type\":\"其他\",\"area\":0,\"price\":0,\"autogen\":false,"
			+ "\"cats\":[{\"name\":\"其他\",\"area\":0,\"price\":0,\"autogen\":false,\"items\":[{\"item\":\"ZI-001-01\","
			+ "\"cat\":\"其他\",\"title\":\"定制柜\",\"unit\":\"项\",\"desc\":\"\",\"amount\":1,\"unitprice\":300,\"price\":300,"
			+ "\"autogen\":false}]}]}]}";

	/**
	 * One template is keyed by its id, with a name and item codes mapped to cat, title, unit,
	 * description and unit price.
	 */
	private static final String TEMPLATES = "{\"temp_1001_1420070400000\": {\"name\":\"标准报价\", \"data\": {"
			+ "\"DI-001-01\":{\"cat\":\"地面\",\"title\":\"地砖铺贴\",\"unit\":\"平米\",\"desc\":\"含找平\",\"price\":45.0},"
			+ "\"SHUI-001-01\":{\"cat\":\"水路\",\"title\":\"水管改造\",\"unit\":\"米\",\"desc\":\"\",\"price\":60.0}}}}";

	private static RoomInfo room(OfferInfo offer, int i) {
		return (RoomInfo) offer.getRooms().get(i);
	}

	/**
	 * RQ gives every room exactly one cat holding one item, so the first item is the only one.
	 */
	private static CatItemInfo firstItem(OfferInfo offer, int room) {
		return (CatItemInfo) ((CatInfo) room(offer, room).getCats().get(0)).getItems().get(0);
	}

	@Test
	public void parseOfferInfoReadsRequirementText() {
		OfferInfo offer = JsonParser.parseOfferInfo(RQ);

		assertEquals("半包", offer.getDecoType());
		assertEquals("90", offer.getArea());
		assertEquals(2, offer.getBedroom());
		assertEquals(1, offer.getWashroom());
		assertEquals(0.8, offer.getUtilization(), 1e-9);
		assertEquals(1.0, offer.getDiscount(), 1e-9);
		assertEquals(3, offer.getRooms().size());
		RoomInfo living = room(offer, 0);
		assertEquals("客厅", living.getDisplayName());
		assertEquals("乳胶漆", living.getWall());
		assertEquals("毛坯", living.getFloorOld());
		assertEquals(25.0, living.getArea(), 1e-9);
		// The water room's JSON has no wall field, so it reads as null.
		assertNull(room(offer, 1).getWall());
		CatItemInfo tiles = firstItem(offer, 0);
		assertEquals("DI-001-01", tiles.getItem());
		assertEquals(25, tiles.getAmount());
		assertEquals("平米", tiles.getUnit());

		// A negative discount reads back as 1.0 and a room without cats gets an empty list. "{}"
		// gives no rooms, and text that is not JSON gives null.
		OfferInfo bare = JsonParser.parseOfferInfo("{\"area\":\"60\",\"discount\":-0.5,\"rooms\":[{\"name\":\"卧室\"}]}");
		assertEquals(1.0, bare.getDiscount(), 1e-9);
		assertTrue(room(bare, 0).getCats().isEmpty());
		assertTrue(JsonParser.parseOfferInfo("{}").getRooms().isEmpty());
		assertNull(JsonParser.parseOfferInfo("not json"));
	}

	@Test
	public void calculatorPricesRoomsFromTemplate() {
		PriceTemplate template = (PriceTemplate) JsonParser.parsePriceTemplates(TEMPLATES).get(0);
		OfferInfo offer = JsonParser.parseOfferInfo(RQ);
		offer.setDiscount(0.9);

		PriceCalculators.calculate(offer, template);

		CatItemInfo tiles = firstItem(offer, 0);
		assertEquals(45.0, tiles.getUnitprice(), 1e-9);
		// The price is 25 × 45 = 1125.
		assertEquals(1125.0, tiles.getPrice(), 1e-9);
		// The description is taken from the template item.
		assertEquals("含找平", tiles.getDesc());
		assertEquals(1125.0, room(offer, 0).getPrice(), 1e-9);
		assertEquals(1125.0, ((CatInfo) room(offer, 0).getCats().get(0)).getPrice(), 1e-9);
		// The water item costs 20 × 60 = 1200.
		assertEquals(1200.0, room(offer, 1).getPrice(), 1e-9);
		// ZI-001-01 has no template entry, so its 1 × 300 stays.
		assertEquals(300.0, room(offer, 2).getPrice(), 1e-9);
		assertEquals(2625.0, offer.getPrice(), 1e-9);
		// 2625 × 0.9 = 2362.5; the expected 2362.0 shows the fraction is dropped.
		assertEquals(2362.0, offer.getDiscPrice(), 1e-9);
		// The chosen template's id and name are recorded on the offer.
		assertEquals("temp_1001_1420070400000", offer.getSelTemplateId());
		assertEquals("标准报价", offer.getSelTemplateName());

		// An earlier offer with a total above 0 supplies unit prices for the rooms, cats and items it names.
		OfferInfo repriced = JsonParser.parseOfferInfo(RQ);
		// With a discount of 0, the discounted total below equals the total.
		repriced.setDiscount(0);
		// A negative amount prices the water room at 0.
		firstItem(repriced, 1).setAmount(-2);
		// The earlier offer's tile unit price becomes 50, so the repriced tiles cost 25 × 50 =
		// 1250.
		firstItem(offer, 0).setUnitprice(50.0);
		PriceCalculators.calculate(repriced, template, offer);
		assertEquals(1250.0, room(repriced, 0).getPrice(), 1e-9);
		assertEquals(0.0, room(repriced, 1).getPrice(), 1e-9);
		// The total is 1250 + 0 + 300 = 1550.
		assertEquals(1550.0, repriced.getPrice(), 1e-9);
		assertEquals(1550.0, repriced.getDiscPrice(), 1e-9);
	}
}
