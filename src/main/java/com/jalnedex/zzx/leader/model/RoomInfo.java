/*
 * Holds one room's values as a serializable bean: names, a type, area and price as doubles, a raw
 * list, three surface strings each paired with an _old value, and a boolean flag. Every accessor
 * reads or writes one field directly with no checks, so nothing here validates or derives any
 * value.
 */
package com.jalnedex.zzx.leader.model;

import java.io.Serializable;
import java.util.List;

public class RoomInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String name;
	private String displayName;
	private String type;
	/**
	 * area and price read 0.0 until their setters are called.
	 */
	private double area;
	/**
	 * A raw List with no element type, so callers must cast what they read back; setCats stores
	 * the caller's own list reference, so later changes to that list show through getCats.
	 */
	private List cats;
	private String floor;
	/**
	 * Each of floor, wall and ceil has a separate _old field with its own accessor pair; they are
	 * set independently and nothing here keeps a value and its _old partner in step.
	 */
	private String floor_old;
	private String wall;
	private String wall_old;
	private String ceil;
	private String ceil_old;
	private double price;
	/**
	 * A primitive boolean, so getAutogen returns false until it is set.
	 */
	private boolean autogen;

	public double getArea() {
		return area;
	}

	public boolean getAutogen() {
		return autogen;
	}

	public List getCats() {
		return cats;
	}

	public String getCeil() {
		return ceil;
	}

	public String getCeilOld() {
		return ceil_old;
	}

	public String getDisplayName() {
		return displayName;
	}

	public String getFloor() {
		return floor;
	}

	public String getFloorOld() {
		return floor_old;
	}
	public String getName() {
		return name;
	}

	public double getPrice() {
		return price;
	}

	public String getType() {
		return type;
	}

	public String getWall() {
		return wall;
	}

	public String getWallOld() {
		return wall_old;
	}

	public void setArea(double area) {
		this.area = area;
	}

	public void setAutogen(boolean autogen) {
		this.autogen = autogen;
	}

	public void setCats(List cats) {
		this.cats = cats;
	}

	public void setCeil(String ceil) {
		this.ceil = ceil;
	}

	public void setCeilOld(String ceil_old) {
		this.ceil_old = ceil_old;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setFloor(String floor) {
		this.floor = floor;
	}

	public void setFloorOld(String floor_old) {
		this.floor_old = floor_old;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setWall(String wall) {
		this.wall = wall;
	}

	public void setWallOld(String wall_old) {
		this.wall_old = wall_old;
	}

}
