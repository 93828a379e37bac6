/*
 * Robolectric round trip of price templates through JsonParser.toPriceTemplateJson and
 * parsePriceTemplates, built with the item and template helpers. It checks that ids, names, item
 * fields and both orders survive, and how empty input is read.
 */
package com.jalnedex.leader.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.jalnedex.zzx.leader.model.PriceItem;
import com.jalnedex.zzx.leader.model.PriceTemplate;
import com.jalnedex.zzx.leader.model.PriceTemplateData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PriceTemplateRulesTest {

	private static PriceItem item(String cat, String title, String unit, String desc, double price) {
		PriceItem item = new PriceItem();
		item.setCat(cat);
		item.setTitle(title);
		item.setUnit(unit);
		item.setDesc(desc);
		item.setPrice(price);
		return item;
	}

	private static PriceTemplate template(String id, String name, PriceTemplateData data) {
		PriceTemplate template = new PriceTemplate();
		template.setTemplateId(id);
		template.setTemplateName(name);
		template.setData(data);
		return template;
	}

	@Test
	public void roundTripKeepsIdsNamesItemsAndOrder() {
		PriceTemplateData data = new PriceTemplateData();
		data.addPriceItem("SHUI-001-01", item("水路", "水管改造", "米", "", 60.0));
		data.addPriceItem("DI-001-01", item("地面", "地砖铺贴", "平米", "含找平", 45.5));
		PriceTemplateData other = new PriceTemplateData();
		other.addPriceItem("QIANG-001-01", item("墙面", "乳胶漆", "平米", "两遍", 30.0));
		// The ids are out of numeric order (…009, …001, …005), so reading them back in this order
		// shows that list order, not id order, is kept. The third template has null data.
		List written = new ArrayList(Arrays.asList(
				template("temp_1001_1420070400009", "标准报价", data),
				template("temp_1001_1420070400001", "经济报价", other),
				template("temp_1001_1420070400005", "空模板", null)));

		List read = JsonParser.parsePriceTemplates(JsonParser.toPriceTemplateJson(written));

		assertEquals(3, read.size());
		String[][] expected = {{"temp_1001_1420070400009", "标准报价"}, {"temp_1001_1420070400001", "经济报价"},
				{"temp_1001_1420070400005", "空模板"}};
		for (int i = 0; i < expected.length; i++) {
			PriceTemplate t = (PriceTemplate) read.get(i);
			assertEquals(expected[i][0], t.getTemplateId());
			assertEquals(expected[i][1], t.getTemplateName());
			// Even the template written with null data reads back with a data object.
			assertNotNull(t.getData());
		}
		PriceTemplateData readData = ((PriceTemplate) read.get(0)).getData();
		// Item codes come back in insertion order, SHUI before DI, not sorted.
		assertEquals(Arrays.asList("SHUI-001-01", "DI-001-01"), new ArrayList(readData.getPriceItemMap().keySet()));
		PriceItem di = readData.getPriceItem("DI-001-01");
		assertEquals("地面", di.getCat());
		assertEquals("地砖铺贴", di.getTitle());
		assertEquals("平米", di.getUnit());
		assertEquals("含找平", di.getDesc());
		assertEquals(45.5, di.getPrice(), 1e-6);
		assertEquals(30.0, ((PriceTemplate) read.get(1)).getData().getPriceItem("QIANG-001-01").getPrice(), 1e-6);
		// Null data reads back as an empty item map.
		assertTrue(((PriceTemplate) read.get(2)).getData().getPriceItemMap().isEmpty());

		// An empty list writes "{}", and both "{}" and the empty string parse to an empty list.
		assertEquals("{}", JsonParser.toPriceTemplateJson(new ArrayList()));
		assertTrue(JsonParser.parsePriceTemplates("{}").isEmpty());
		assertTrue(JsonParser.parsePriceTemplates("").isEmpty());
	}
}
