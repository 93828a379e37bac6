/*
 * Serializable category entry: a name, an area, a price, an autogen flag and a raw list of items.
 */
package com.jalnedex.zzx.leader.model;

import java.io.Serializable;
import java.util.List;

public class CatInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Primitive fields default to 0.0 and false until set, so an unset area or price reads as zero
	 * rather than null.
	 */
	private double area;
	private boolean autogen;
	/**
	 * This is a raw List, so element types are unchecked and callers cast each element.
	 */
	private List items;
	private String name;
	private double price;

	public double getArea() {
		return area;
	}

	public boolean getAutogen() {
		return autogen;
	}

	public List getItems() {
		return items;
	}

	public String getName() {
		return name;
	}

	public double getPrice() {
		return price;
	}

	public void setArea(double area) {
		this.area = area;
	}

	public void setAutogen(boolean autogen) {
		this.autogen = autogen;
	}

	public void setItems(List items) {
		this.items = items;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPrice(double price) {
		this.price = price;
	}

}
