/*
 * Serializable line item with an amount, unit, unit price, price and text fields, plus a cat
 * string and an autogen flag.
 */
package com.jalnedex.zzx.leader.model;

import java.io.Serializable;

public class CatItemInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Amount is an int, so fractional quantities cannot be held. It defaults to 0.
	 */
	private int amount;
	private boolean autogen;
	private String cat;
	private String desc;
	private String item;
	/**
	 * Price is stored on its own, and setAmount and setUnitprice never update it. For example,
	 * amount 3 at unitprice 2.5 leaves price at whatever was last set, not 7.5.
	 */
	private double price;
	private String title;
	private String unit;
	private double unitprice;

	public int getAmount() {
		return amount;
	}

	public boolean getAutogen() {
		return autogen;
	}

	public String getCat() {
		return cat;
	}

	public String getDesc() {
		return desc;
	}

	public String getItem() {
		return item;
	}

	public double getPrice() {
		return price;
	}

	public String getTitle() {
		return title;
	}

	public String getUnit() {
		return unit;
	}

	public double getUnitprice() {
		return unitprice;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public void setAutogen(boolean autogen) {
		this.autogen = autogen;
	}

	public void setCat(String cat) {
		this.cat = cat;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setItem(String item) {
		this.item = item;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public void setUnitprice(double unitprice) {
		this.unitprice = unitprice;
	}

}
