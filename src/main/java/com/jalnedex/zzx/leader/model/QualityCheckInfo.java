/*
 * Plain, non-Serializable bean of an int id and seven strings. Each is reached through a getter
 * and setter pair that neither validates nor converts.
 */
package com.jalnedex.zzx.leader.model;

public class QualityCheckInfo {

	/**
	 * A primitive int, so an unset id reads as 0, not null.
	 */
	private int id;
	private String category;
	private String type;
	private String description;
	/**
	 * The index is a String, so as text "10" sorts before "9"; any numeric use is up to callers.
	 */
	private String index;
	private String rateType;
	private String mark;
	private String menuType;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getIndex() {
		return index;
	}

	public void setIndex(String index) {
		this.index = index;
	}

	public String getRateType() {
		return rateType;
	}

	public void setRateType(String rateType) {
		this.rateType = rateType;
	}

	public String getMark() {
		return mark;
	}

	public void setMark(String mark) {
		this.mark = mark;
	}

	public String getMenuType() {
		return menuType;
	}

	public void setMenuType(String menuType) {
		this.menuType = menuType;
	}
}
