/*
 * Holds one template-image row as twelve strings in a serializable bean. Seven fields are
 * lower-case with underscores behind camel-case accessors, such as template_image_url behind
 * getTemplateImageUrl. The five Deco_TemplateImages_ fields have accessors that repeat the field
 * name as it is. Every accessor reads or writes one field with no checks, so times and URLs stay
 * as text and nothing links an image to its template.
 */
package com.jalnedex.zzx.leader.model;

import java.io.Serializable;

/**
 * 模板图值表模型
 */
public class TemplateImageInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * template_image_id and template_id are independent strings; nothing here checks that either
	 * is set or that they match.
	 */
	private String template_image_id;

	private String template_id;

	private String template_image_type;

	private String template_image_url;

	/**
	 * template_image_crttime and Deco_TemplateImages_CrtTime are separate fields with separate
	 * accessors; setting one leaves the other as it was.
	 */
	private String template_image_crttime;

	private String Deco_TemplateImages_Category;

	/**
	 * tabolder keeps that spelling in the field and appears as TabOlder in its accessors, so
	 * callers must use those exact names.
	 */
	private String template_image_tabolder;

	private String template_image_tabtext;

	private String Deco_TemplateImages_CrtTime;

	private String Deco_TemplateImages_PanoSN;

	private String Deco_TemplateImages_PanoFlash;

	private String Deco_TemplateImages_PanoHtml5;

	public String getDeco_TemplateImages_Category() {
		return Deco_TemplateImages_Category;
	}

	public String getDeco_TemplateImages_CrtTime() {
		return Deco_TemplateImages_CrtTime;
	}

	public String getDeco_TemplateImages_PanoFlash() {
		return Deco_TemplateImages_PanoFlash;
	}

	public String getDeco_TemplateImages_PanoHtml5() {
		return Deco_TemplateImages_PanoHtml5;
	}

	public String getDeco_TemplateImages_PanoSN() {
		return Deco_TemplateImages_PanoSN;
	}

	public String getTemplateId() {
		return template_id;
	}

	public String getTemplateImageCrtTime() {
		return template_image_crttime;
	}
	public String getTemplateImageId() {
		return template_image_id;
	}

	public String getTemplateImageTabOlder() {
		return template_image_tabolder;
	}
	public String getTemplateImageTabText() {
		return template_image_tabtext;
	}
	public String getTemplateImageType() {
		return template_image_type;
	}
	public String getTemplateImageUrl() {
		return template_image_url;
	}

	public void setDeco_TemplateImages_Category(
			String deco_TemplateImages_Category) {
		// The Deco_ setters assign without this. because each parameter starts with a lower-case
		// letter and so does not shadow the capitalised field; renaming a parameter to match its
		// field would turn the assignment into a no-op.
		Deco_TemplateImages_Category = deco_TemplateImages_Category;
	}

	public void setDeco_TemplateImages_CrtTime(
			String deco_TemplateImages_CrtTime) {
		Deco_TemplateImages_CrtTime = deco_TemplateImages_CrtTime;
	}

	public void setDeco_TemplateImages_PanoFlash(
			String deco_TemplateImages_PanoFlash) {
		Deco_TemplateImages_PanoFlash = deco_TemplateImages_PanoFlash;
	}

	public void setDeco_TemplateImages_PanoHtml5(
			String deco_TemplateImages_PanoHtml5) {
		Deco_TemplateImages_PanoHtml5 = deco_TemplateImages_PanoHtml5;
	}
	public void setDeco_TemplateImages_PanoSN(String deco_TemplateImages_PanoSN) {
		Deco_TemplateImages_PanoSN = deco_TemplateImages_PanoSN;
	}

	public void setTemplateId(String templateId) {
		this.template_id = templateId;
	}

	public void setTemplateImageCrtTime(String templateImageCrtTime) {
		this.template_image_crttime = templateImageCrtTime;
	}

	public void setTemplateImageId(String templateImageId) {
		this.template_image_id = templateImageId;
	}

	public void setTemplateImageTabOlder(String templateImageTabOlder) {
		this.template_image_tabolder = templateImageTabOlder;
	}

	public void setTemplateImageTabText(String templateImageTabText) {
		this.template_image_tabtext = templateImageTabText;
	}
	public void setTemplateImageType(String templateImageType) {
		this.template_image_type = templateImageType;
	}

	public void setTemplateImageUrl(String templateImageUrl) {
		this.template_image_url = templateImageUrl;
	}
}
