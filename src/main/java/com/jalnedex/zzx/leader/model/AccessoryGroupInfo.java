/*
 * Serializable group entry holding a name, an icon value, an expanded flag and a raw list of
 * children.
 */
package com.jalnedex.zzx.leader.model;

import java.io.Serializable;
import java.util.List;

public class AccessoryGroupInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * This is a raw List, so element types are not checked and readers must cast each element.
	 */
	private List childs;
	/**
	 * Defaults to 0 until set. isExpanded, being a boxed Boolean, starts as null.
	 */
	private int icon;
	private Boolean isExpanded;
	private String name;

	public List getChilds() {
		return childs;
	}

	public int getIcon() {
		return icon;
	}

	public Boolean getIsExpanded() {
		return isExpanded;
	}

	public String getName() {
		return name;
	}

	public void setChilds(List childs) {
		this.childs = childs;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}

	public void setIsExpanded(Boolean isExpanded) {
		this.isExpanded = isExpanded;
	}

	public void setName(String name) {
		this.name = name;
	}

}
