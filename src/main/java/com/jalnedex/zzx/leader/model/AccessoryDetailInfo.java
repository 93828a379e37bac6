/*
 * Serializable record of one accessory's details, with getters and setters only. Every field is a
 * String, so no value is parsed, checked or converted here. The fixed serialVersionUID keeps
 * serialized forms readable across compatible field changes.
 */
package com.jalnedex.zzx.leader.model;

import java.io.Serializable;

public class AccessoryDetailInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String accessory_brand;
	private String accessory_category;
	private String accessory_comments;
	/**
	 * Creation time is kept as raw text; any date parsing is left to callers.
	 */
	private String accessory_crettime;
	private String accessory_env;
	/**
	 * The identifier is a String, so comparisons must use equals rather than ==.
	 */
	private String accessory_id;
	private String accessory_name;
	/**
	 * Price is text, so callers must parse it before any arithmetic and must cope with null or
	 * non-numeric values.
	 */
	private String accessory_price;
	private String accessory_producer;
	private String accessory_spec;
	private String accessory_unit;
	private String accessory_worktype;

	/**
	 * Getters return null for any field never set, since nothing here initializes the fields.
	 */
	public String getAccessory_brand() {
		return accessory_brand;
	}

	public String getAccessory_category() {
		return accessory_category;
	}

	public String getAccessory_comments() {
		return accessory_comments;
	}

	public String getAccessory_crettime() {
		return accessory_crettime;
	}

	public String getAccessory_env() {
		return accessory_env;
	}

	public String getAccessory_id() {
		return accessory_id;
	}

	public String getAccessory_name() {
		return accessory_name;
	}

	public String getAccessory_price() {
		return accessory_price;
	}

	public String getAccessory_producer() {
		return accessory_producer;
	}

	public String getAccessory_spec() {
		return accessory_spec;
	}

	public String getAccessory_unit() {
		return accessory_unit;
	}

	public String getAccessory_worktype() {
		return accessory_worktype;
	}

	/**
	 * Setters store the argument as given, including null or empty values, with no trimming or
	 * validation.
	 */
	public void setAccessory_brand(String accessory_brand) {
		this.accessory_brand = accessory_brand;
	}

	public void setAccessory_category(String accessory_category) {
		this.accessory_category = accessory_category;
	}

	public void setAccessory_comments(String accessory_comments) {
		this.accessory_comments = accessory_comments;
	}

	public void setAccessory_crettime(String accessory_crettime) {
		this.accessory_crettime = accessory_crettime;
	}

	public void setAccessory_env(String accessory_env) {
		this.accessory_env = accessory_env;
	}

	public void setAccessory_id(String accessory_id) {
		this.accessory_id = accessory_id;
	}

	public void setAccessory_name(String accessory_name) {
		this.accessory_name = accessory_name;
	}

	public void setAccessory_price(String accessory_price) {
		this.accessory_price = accessory_price;
	}

	public void setAccessory_producer(String accessory_producer) {
		this.accessory_producer = accessory_producer;
	}

	public void setAccessory_spec(String accessory_spec) {
		this.accessory_spec = accessory_spec;
	}

	public void setAccessory_unit(String accessory_unit) {
		this.accessory_unit = accessory_unit;
	}

	public void setAccessory_worktype(String accessory_worktype) {
		this.accessory_worktype = accessory_worktype;
	}

}
