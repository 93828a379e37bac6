/*
 * Serializable pair of badge counts, notice and request, held as Strings.
 */
package com.jalnedex.zzx.leader.model;

import java.io.Serializable;

public class BadgeInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Counts are Strings, so callers must parse them before comparing or summing. Unset values are
	 * null.
	 */
	private String notice_num;
	private String req_num;

	public String getNotice_num() {
		return notice_num;
	}

	public String getReq_num() {
		return req_num;
	}

	public void setNotice_num(String notice_num) {
		this.notice_num = notice_num;
	}

	public void setReq_num(String req_num) {
		this.req_num = req_num;
	}

}
