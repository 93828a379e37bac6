/*
 * Serializable record of one user account: leader and user ids, name, photo, role, status, token
 * and union id, all held as Strings.
 */
package com.jalnedex.zzx.leader.model;

import java.io.Serializable;

public class AccountInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * leader_id is stored independently of user_id, and the setters do not keep the two
	 * consistent.
	 */
	private String leader_id;
	private String user_id;
	private String user_name;
	private String user_photo;
	/**
	 * Role and status are opaque string codes, and nothing here checks their values.
	 */
	private String user_role;
	private String user_status;
	private String user_token;
	private String user_unionid;

	/**
	 * Static accessor that returns the serialVersionUID constant 1. It does not depend on any
	 * instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getLeader_id() {
		return leader_id;
	}

	public String getUser_id() {
		return user_id;
	}

	public String getUser_name() {
		return user_name;
	}

	public String getUser_photo() {
		return user_photo;
	}

	public String getUser_role() {
		return user_role;
	}

	public String getUser_status() {
		return user_status;
	}

	public String getUser_token() {
		return user_token;
	}

	public String getUser_unionid() {
		return user_unionid;
	}

	/**
	 * Setters store values as given, with no validation, so null or empty strings pass through.
	 */
	public void setLeader_id(String leader_id) {
		this.leader_id = leader_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public void setUser_photo(String user_photo) {
		this.user_photo = user_photo;
	}

	public void setUser_role(String user_role) {
		this.user_role = user_role;
	}

	public void setUser_status(String user_status) {
		this.user_status = user_status;
	}

	public void setUser_token(String user_token) {
		this.user_token = user_token;
	}

	public void setUser_unionid(String user_unionid) {
		this.user_unionid = user_unionid;
	}

}
