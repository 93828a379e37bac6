/*
 * Serializable bean of nine string properties, each reached only through its getter and setter
 * pair. No accessor checks or converts its value, so a property stays null until it is set.
 */
package com.jalnedex.zzx.leader.model;

import java.io.Serializable;

public class AuditInfo implements Serializable {

	/**
	 * The serialization id is fixed, so default Java serialization does not derive one from the
	 * class shape. Changing it makes earlier serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	private String name;
	private String iconOn;
	private String iconOff;
	private String field;
	/**
	 * The json property is held as a plain string, and this class never parses it.
	 */
	private String json;
	private String detail;
	private String status;
	private String time;
	private String submitter;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIconOn() {
		return iconOn;
	}

	public void setIconOn(String iconOn) {
		this.iconOn = iconOn;
	}

	public String getIconOff() {
		return iconOff;
	}

	public void setIconOff(String iconOff) {
		this.iconOff = iconOff;
	}

	public String getField() {
		return field;
	}

	public void setField(String field) {
		this.field = field;
	}

	public String getJson() {
		return json;
	}

	public void setJson(String json) {
		this.json = json;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getSubmitter() {
		return submitter;
	}

	public void setSubmitter(String submitter) {
		this.submitter = submitter;
	}
}
