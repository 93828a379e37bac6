/*
 * Holds one notice record as plain strings, each with a getter and setter that store and return
 * the value unchanged. It is Serializable, so instances can be passed or stored in serialized
 * form. Nothing is converted or checked, and every field reads as null until its setter is called.
 */
package com.jalnedex.zzx.leader.model;

import java.io.Serializable;

/**
 * 泥瓦匠通知栏数据实例.
 * 
 */

public class NoticeInfo implements Serializable {

	/**
	 * Fixed serialization version; changing it makes NoticeInfo objects serialized earlier fail to
	 * deserialize with an InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	
	private String notice_id;				// 通知ID值
	private String notice_type;				// 通知类型
	private String notice_title;			// 通知标题
	private String notice_msg;				// 通知内容
	private String notice_time;				// 通知时间
	private String notice_category;			// 通知类别
	private String notice_promote;			// 提醒消息
	private String notice_group;			// 通知产生对象列表
	/**
	 * The read flag is a string, so callers compare it as text; no set of allowed values is
	 * enforced here.
	 */
	private String noticehistory_readflag;	// 通知阅读标识.

	public String getNotice_category() {
		return notice_category;
	}
	public String getNotice_group() {
		return notice_group;
	}
	public String getNotice_id() {
		return notice_id;
	}
	public String getNotice_msg() {
		return notice_msg;
	}
	public String getNotice_promote() {
		return notice_promote;
	}
	public String getNotice_time() {
		return notice_time;
	}
	public String getNotice_title() {
		return notice_title;
	}
	public String getNotice_type() {
		return notice_type;
	}
	public String getNoticehistory_readflag() {
		return noticehistory_readflag;
	}
	public void setNotice_category(String notice_category) {
		this.notice_category = notice_category;
	}
	public void setNotice_group(String notice_group) {
		this.notice_group = notice_group;
	}
	public void setNotice_id(String notice_id) {
		this.notice_id = notice_id;
	}
	public void setNotice_msg(String notice_msg) {
		this.notice_msg = notice_msg;
	}
	public void setNotice_promote(String notice_promote) {
		this.notice_promote = notice_promote;
	}
	public void setNotice_time(String notice_time) {
		this.notice_time = notice_time;
	}
	public void setNotice_title(String notice_title) {
		this.notice_title = notice_title;
	}
	public void setNotice_type(String notice_type) {
		this.notice_type = notice_type;
	}
	public void setNoticehistory_readflag(String noticehistory_readflag) {
		this.noticehistory_readflag = noticehistory_readflag;
	}
	/**
	 * Static accessor for the serialization version constant; it returns 1 and needs no instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}  
	
}
