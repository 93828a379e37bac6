/*
 * Serializable record of an accessory group: city, contact, contact phone, creation time, id, name
 * and type. All are stored as Strings with no parsing or validation.
 */
package com.jalnedex.zzx.leader.model;

import java.io.Serializable;

public class AccessoryInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String accgroup_city;
	private String accgroup_contact;
	/**
	 * The phone number is kept as text, so leading zeros and any plus sign survive as given.
	 */
	private String accgroup_contactphone;
	/**
	 * Creation time is raw text; sorting or date math needs the caller to parse it.
	 */
	private String accgroup_crettime;
	private String accgroup_id;
	private String accgroup_name;
	/**
	 * Type is an opaque string code, and nothing here restricts its values.
	 */
	private String accgroup_type;

	/**
	 * Getters return null for any field never set.
	 */
	public String getAccgroup_city() {
		return accgroup_city;
	}

	public String getAccgroup_contact() {
		return accgroup_contact;
	}

	public String getAccgroup_contactphone() {
		return accgroup_contactphone;
	}

	public String getAccgroup_crettime() {
		return accgroup_crettime;
	}

	public String getAccgroup_id() {
		return accgroup_id;
	}

	public String getAccgroup_name() {
		return accgroup_name;
	}

	public String getAccgroup_type() {
		return accgroup_type;
	}

	public void setAccgroup_city(String accgroup_city) {
		this.accgroup_city = accgroup_city;
	}

	public void setAccgroup_contact(String accgroup_contact) {
		this.accgroup_contact = accgroup_contact;
	}

	public void setAccgroup_contactphone(String accgroup_contactphone) {
		this.accgroup_contactphone = accgroup_contactphone;
	}

	public void setAccgroup_crettime(String accgroup_crettime) {
		this.accgroup_crettime = accgroup_crettime;
	}

	public void setAccgroup_id(String accgroup_id) {
		this.accgroup_id = accgroup_id;
	}

	public void setAccgroup_name(String accgroup_name) {
		this.accgroup_name = accgroup_name;
	}

	public void setAccgroup_type(String accgroup_type) {
		this.accgroup_type = accgroup_type;
	}

}
