/*
 * Plain bean of three strings with bare accessors. It does not implement Serializable, unlike the
 * models beside it.
 */
package com.jalnedex.zzx.leader.model;

public class CheckOption {

	private String name;
	private String icon;
	private String value;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
