/*
 * Serializable holder of a name and a selection flag for one child entry.
 */
package com.jalnedex.zzx.leader.model;

import java.io.Serializable;

public class AccessoryChildInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * This is a boxed Boolean, so it is null until set, and unboxing an unset value throws
	 * NullPointerException.
	 */
	private Boolean isSelected;
	private String name;

	public Boolean getIsSelected() {
		return isSelected;
	}

	public String getName() {
		return name;
	}

	public void setIsSelected(Boolean isSelected) {
		this.isSelected = isSelected;
	}

	public void setName(String name) {
		this.name = name;
	}

}
