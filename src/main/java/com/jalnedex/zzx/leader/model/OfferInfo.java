/*
 * Collects the inputs and results of one price offer: room counts, area, water and electricity
 * entries, a utilization value, a discount, the two prices, the chosen template and a room list.
 * Every accessor reads or writes a field directly with no calculation, so keeping the prices
 * consistent with the discount is left to the caller. deco_type is reachable through two
 * getter/setter pairs that share the same field.
 */
package com.jalnedex.zzx.leader.model;

import java.io.Serializable;
import java.util.List;

/**
 * 报价信息.
 * 
 */

public class OfferInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String deco_type;
	private int bedroom;
	private int liveroom;
	private int kitchen;
	private int washroom;	
	private String area;
	private String water;
	private String elec;
	private double utilization;
	/**
	 * Discount starts at 1.0 rather than the double default of 0.0, so an offer whose discount is
	 * never set reads 1.0.
	 */
	private double discount = 1.0;
	
	// 报价金额
	private double price;
	// 报价折扣后金额
	private double discPrice;
	
	// 报价模板信息
	private String selTemplateId;
	private String selTemplateName;
	/**
	 * Raw List with no element type, so any object can be stored and readers must cast what they
	 * take out.
	 */
	private List rooms;
	
	public String getArea() {
		return area;
	}

	public int getBedroom() {
		return bedroom;
	}
	
	/**
	 * Reads the same field as getDeco_type, so the two getters always return the same value.
	 */
	public String getDecoType() {
		return deco_type;
	}
	
	public String getDeco_type() {
		return deco_type;
	}

	public double getDiscPrice() {
		return discPrice;
	}

	public double getDiscount() {
		return discount;
	}

	public String getElec() {
		return elec;
	}

	public int getKitchen() {
		return kitchen;
	}

	public int getLiveroom() {
		return liveroom;
	}

	public double getPrice() {
		return price;
	}

	/**
	 * 获得报价中查看某个房间的相关信息
	 */
	public List getRooms() {
		return rooms;
	}

	public String getSelTemplateId() {
		return selTemplateId;
	}

	public String getSelTemplateName() {
		return selTemplateName;
	}


	public double getUtilization() {
		return utilization;
	}

	public int getWashroom() {
		return washroom;
	}
	
	public String getWater() {
		return water;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public void setBedroom(int bedroom) {
		this.bedroom = bedroom;
	}
	
	/**
	 * Writes the same field as setDeco_type, so whichever setter is called last wins.
	 */
	public void setDecoType(String deco_type) {
		this.deco_type = deco_type;
	}
	
	public void setDeco_type(String deco_type) {
		this.deco_type = deco_type;
	}

	/**
	 * discPrice is stored as given and never derived here from price and discount; for example,
	 * price 10000 with discount 0.9 leaves discPrice at 0 until this setter is called.
	 */
	public void setDiscPrice(double discPrice) {
		this.discPrice = discPrice;
	}


	public void setDiscount(double discount) {
		this.discount = discount;
	}

	public void setElec(String elec) {
		this.elec = elec;
	}

	public void setKitchen(int kitchen) {
		this.kitchen = kitchen;
	}

	public void setLiveroom(int liveroom) {
		this.liveroom = liveroom;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public void setRooms(List rooms) {
		this.rooms = rooms;
	}

	public void setSelTemplateId(String selTemplateId) {
		this.selTemplateId = selTemplateId;
	}

	public void setSelTemplateName(String selTemplateName) {
		this.selTemplateName = selTemplateName;
	}

	public void setUtilization(double utilization) {
		this.utilization = utilization;
	}

	public void setWashroom(int washroom) {
		this.washroom = washroom;
	}

	public void setWater(String water) {
		this.water = water;
	}	

}
