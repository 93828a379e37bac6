/*
 * Names a price template with an id, a display name, its PriceTemplateData and a sort order. It
 * implements the raw Comparable, so sorting templates goes through compareTo(Object), which casts
 * and delegates to compareTo(PriceTemplate).
 */
package com.jalnedex.zzx.leader.model;

import java.io.Serializable;

/**
 * 报价模板（信息）.
 * 
 */
public class PriceTemplate implements Serializable, Comparable {

	private static final long serialVersionUID = 1L;
	
	private String templateId;
	private String templateName;
	private PriceTemplateData data;
	// 模板排序号，数值小者在前
	private int order = 0;

	/**
	 * Subtracts the orders: order 1 against order 3 gives -2, so the first template sorts earlier.
	 */
	public int compareTo(PriceTemplate other) {

		return this.order - other.order;
	}
	
	@Override
	public int compareTo(Object o) {

		// The cast throws ClassCastException if the argument is not a PriceTemplate.
		return compareTo((PriceTemplate)o);
	}
	
	public PriceTemplateData getData() {
		return data;
	}

	public int getOrder() {
		return order;
	}

	public String getTemplateId() {
		return templateId;
	}

	public String getTemplateName() {
		return templateName;
	}

	public void setData(PriceTemplateData data) {
		this.data = data;
	}

	public void setOrder(int order) {
		this.order = order;
	}


	public void setTemplateId(String templateId) {
		this.templateId = templateId;
	}

	public void setTemplateName(String templateName) {
		this.templateName = templateName;
	}

}
