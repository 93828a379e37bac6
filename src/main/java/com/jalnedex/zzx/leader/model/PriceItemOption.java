/*
 * Pairs a string key with a PriceItem and a selected flag. The two-argument constructor sets the
 * key and item and leaves selected false; the no-argument constructor also leaves the key and item
 * null.
 */
package com.jalnedex.zzx.leader.model;

import java.io.Serializable;

/**
 * 报价的问答信息.
 * 
 */
public class PriceItemOption implements Serializable {

	private static final long serialVersionUID = 1L;

	private String itemKey;
	private PriceItem item;
	private boolean selected = false;

	public PriceItemOption() {
	}

	public PriceItemOption(String itemKey, PriceItem item) {
		this.itemKey = itemKey;
		this.item = item;
	}

	public PriceItem getItem() {
		return item;
	}

	public String getItemKey() {
		return itemKey;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setItem(PriceItem item) {
		this.item = item;
	}

	public void setItemKey(String itemKey) {
		this.itemKey = itemKey;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

}
