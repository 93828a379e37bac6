/*
 * Combines a request's project details, its category and sub-category, and the offer made on it
 * into one flat record. Every value is set and read through plain accessors. All fields except
 * reqCategory are strings that default to null, and reqCategory is an int that defaults to 0.
 * Nothing here ties the project fields to the offer fields, so callers must keep projId and
 * offerId consistent themselves.
 */
package com.jalnedex.zzx.leader.model;

import java.io.Serializable;

/**
 * 需求实体类.
 * 
 */

public class RequestInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String projArea;		// 实例化工程面积
	/**
	 * The bid status is a string whose values are not checked here.
	 */
	private String projBidStatus;   // 需求竞标状态	
	private String projCateg;		// 实例化工程种类
	private String projCity;		// 实例化工程城市
	private String projDecoType;	// 实例化工程装修类型
	private String projId ; 		// 需求的工程ID
	private String projHouseType;	// 实例化工程户型
	private String projImgURL;		// 工程封面图册URL地址
	private String projLeadId;		// 工程首席
	private String projOwner;		// 实例化工程业主
	private String projOwnerPhone;	// 实例化工程业主电话
	private String projPostNum;		// 工程图册
	/**
	 * The cost is a string here, unlike OfferInfo.price, which is a double, so moving a value
	 * between the two needs an explicit conversion.
	 */
	private String projSoc;			// 工程造价
	private String projStyle;		// 实例化工程款式
	private String projUpdTime;		// 工程更新时间
	
	/**
	 * reqCategory is the only int field, so an unset category reads as 0 rather than null.
	 */
	private int reqCategory;	// 需求分类
	private String reqSubCateg;    // 需求细目名
	
	/**
	 * The creation time is kept as the string the setter received, and no date parsing happens
	 * here.
	 */
	private String offerCrtTime;	// 报价创建时间
	private String offerId;			// 报价编号
	/**
	 * The offer price is text, so turning it into a number, and handling null or malformed values,
	 * falls to the caller.
	 */
	private String offerPrice;		// 报价金额
	/**
	 * The offer status and selection are plain strings, and no set of allowed values is enforced.
	 */
	private String offerStatus;
	private String offerSelected;

	public String getOfferCrtTime() {
		return offerCrtTime;
	}
	
	public String getOfferId() {
		return offerId;
	}
	
	public String getOfferPrice() {
		return offerPrice;
	}
	
	public String getOfferSelected() {
		return offerSelected;
	}
	
	public String getOfferStatus() {
		return offerStatus;
	}
	
	public String getProjArea() {
		return projArea;
	}
		
	public String getProjBidStatus() {
		return projBidStatus;
	}
	
	public String getProjCateg() {
		return projCateg;
	}
	
	public String getProjCity() {
		return projCity;
	}
	
	public String getProjDecoType() {
		return projDecoType;
	}

	public String getProjHouseType() {
		return projHouseType;
	}
	
	public String getProjId() {
		return projId;
	}

	public String getProjImgURL() {
		return projImgURL;
	}
	
	public String getProjLeadId() {
		return projLeadId;
	}
	
	public String getProjOwner() {
		return projOwner;
	}
	
	public String getProjOwnerPhone() {
		return projOwnerPhone;
	}
	
	public String getProjPostNum() {
		return projPostNum;
	}
	
	public String getProjSoc() {
		return projSoc;
	}
	
	public String getProjStyle() {
		return projStyle;
	}
	
	public String getProjUpdTime() {
		return projUpdTime;
	}
	
	/**
	 * Returns 0 when setReqCategory has never been called.
	 */
	public int getReqCategory() {
		return reqCategory;
	}
	
	public String getReqSubCateg() {
		return reqSubCateg;
	}
	
	public void setOfferCrtTime(String offerCrtTime) {
		this.offerCrtTime = offerCrtTime;
	}
	
	public void setOfferId(String offerId) {
		this.offerId = offerId;
	}
	
	public void setOfferPrice(String offerPrice) {
		this.offerPrice = offerPrice;
	}
	
	public void setOfferSelected(String offerSelected) {
		this.offerSelected = offerSelected;
	}
	
	public void setOfferStatus(String offerStatus) {
		this.offerStatus = offerStatus;
	}
	
	public void setProjArea(String projArea) {
		this.projArea = projArea;
	}

	public void setProjBidStatus(String projBidStatus) {
		this.projBidStatus = projBidStatus;
	}
	
	public void setProjCateg(String projCateg) {
		this.projCateg = projCateg;
	}
	
	public void setProjCity(String projCity) {
		this.projCity = projCity;
	}
	
	public void setProjDecoType(String projDecoType) {
		this.projDecoType = projDecoType;
	}

	public void setProjHouseType(String projHouseType) {
		this.projHouseType = projHouseType;
	}

	public void setProjId(String projId) {
		this.projId = projId;
	}

	public void setProjImgURL(String projImgURL) {
		this.projImgURL = projImgURL;
	}

	public void setProjLeadId(String projLeadId) {
		this.projLeadId = projLeadId;
	}

	public void setProjOwner(String projOwner) {
		this.projOwner = projOwner;
	}

	public void setProjOwnerPhone(String projOwnerPhone) {
		this.projOwnerPhone = projOwnerPhone;
	}

	public void setProjPostNum(String projPostNum) {
		this.projPostNum = projPostNum;
	}

	public void setProjSoc(String projSoc) {
		this.projSoc = projSoc;
	}

	public void setProjStyle(String projStyle) {
		this.projStyle = projStyle;
	}

	public void setProjUpdTime(String projUpdTime) {
		this.projUpdTime = projUpdTime;
	}

	/**
	 * Accepts any int, including negative values, because no range is checked.
	 */
	public void setReqCategory(int reqCategory) {
		this.reqCategory = reqCategory;
	}

	public void setReqSubCateg(String reqSubCateg) {
		this.reqSubCateg = reqSubCateg;
	}
	
}
