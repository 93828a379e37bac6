/*
 * Serializable bean of four strings and a price, with getters and setters that do no checks.
 */
package com.jalnedex.zzx.leader.model;

import java.io.Serializable;

public class PriceItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private String cat;
	private String title;
	private String unit;
	private String desc;
	/**
	 * A primitive double, so an unset price reads as 0.0 rather than null, and most decimal
	 * amounts, such as 0.1, are stored only approximately.
	 */
	private double price;

	public String getCat() {
		return cat;
	}

	public void setCat(String cat) {
		this.cat = cat;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}
}
