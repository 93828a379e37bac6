/*
 * Stores price items by string key in a LinkedHashMap, so iterating getPriceItemMap yields items
 * in insertion order. Re-adding an existing key replaces its item but keeps its original position,
 * and getPriceItem returns null for an unknown key.
 */
package com.jalnedex.zzx.leader.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 具体房间的报价信息.
 */
public class PriceTemplateData implements Serializable {

	private static final long serialVersionUID = 1L;
	private HashMap priceItemMap = new LinkedHashMap();

	public void addPriceItem(String key, PriceItem priceItem) {

		priceItemMap.put(key, priceItem);
	}

	public boolean containsPriceItem(String key) {

		return priceItemMap.containsKey(key);
	}

	/**
	 * 根据所传索引值，返回相值的报价信息.
	 */
	public PriceItem getPriceItem(String key) {

		return (PriceItem) priceItemMap.get(key);
	}

	public HashMap getPriceItemMap() {
		return priceItemMap;
	}

}
