/*
 * Carries a request's project and offer text on top of what RequestInfo holds, through plain
 * get/set pairs with no checks. Any field stays null until its setter is called.
 */
package com.jalnedex.zzx.leader.model;

public class RequestOfferInfo extends RequestInfo {
	private static final long serialVersionUID = 1L;
	/**
	 * All five fields are plain strings, stored and returned unchanged; a start month is text
	 * here, not a parsed date.
	 */
	private String projReqDetail, projStartMonth, projDesc;
	private String offerComment, offerContent;

	public String getOfferComment() {
		return offerComment;
	}

	public String getOfferContent() {
		return offerContent;
	}

	public String getProjDesc() {
		return projDesc;
	}

	public String getProjReqDetail() {
		return projReqDetail;
	}

	public String getProjStartMonth() {
		return projStartMonth;
	}

	public void setOfferComment(String offerComment) {
		this.offerComment = offerComment;
	}

	public void setOfferContent(String offerContent) {
		this.offerContent = offerContent;
	}

	public void setProjDesc(String projDesc) {
		this.projDesc = projDesc;
	}

	public void setProjReqDetail(String projReqDetail) {
		this.projReqDetail = projReqDetail;
	}

	public void setProjStartMonth(String projStartMonth) {
		this.projStartMonth = projStartMonth;
	}

}
