/*
 * Serializable record of one comment: content, id, time, type, object id, project owner and user
 * id, plus name, photo and contact fields for the designer, leader, owner and supervisor roles.
 * Every value is a String kept as given, with no parsing or checks. Getters and setters use
 * camelCase names that differ from the snake_case fields. No serialVersionUID is declared, so the
 * JVM derives one from the class shape, and adding, removing or retyping a field stops older
 * serialized data from being read.
 */
package com.jalnedex.zzx.leader.model;

import java.io.Serializable;

public class CommentInfo implements Serializable {

	private String comment_content;
	private String comment_designer_headphoto;
	private String comment_designer_id;
	private String comment_designer_mobile;
	private String comment_designer_name;
	private String comment_id;
	/**
	 * Leader fields mirror the designer ones: id, name, mobile and headphoto.
	 */
	private String comment_leader_headphoto;
	private String comment_leader_id;
	private String comment_leader_mobile;
	private String comment_leader_name;
	private String comment_object_id;
	private String comment_owner_headerphoto;
	private String comment_owner_mobile;
	private String comment_owner_name;
	private String comment_proj_owner;
	/**
	 * The supervisor role has only a name and a photo field. Designer and leader also carry an id
	 * and a mobile field.
	 */
	private String comment_supervisor_headphoto;
	private String comment_supervisor_name;
	/**
	 * Time is raw text; sorting or formatting needs the caller to parse it.
	 */
	private String comment_time;
	/**
	 * Type is an opaque code string, and nothing here restricts its values.
	 */
	private String comment_type;
	/**
	 * comment_user_id is stored independently of the role id fields, and nothing here checks that
	 * it matches any of them.
	 */
	private String comment_user_id;

	public String getCommentContent() {
		return comment_content;
	}

	/**
	 * The "HeaderPhoto" in this method name reads the comment_designer_headphoto field.
	 */
	public String getCommentDesignerHeaderPhoto() {
		return comment_designer_headphoto;
	}

	public String getCommentDesignerId() {
		return comment_designer_id;
	}

	public String getCommentDesignerMobile() {
		return comment_designer_mobile;
	}

	public String getCommentDesignerName() {
		return comment_designer_name;
	}

	/**
	 * Getters return null for any field never set.
	 */
	public String getCommentId() {
		return comment_id;
	}

	public String getCommentLeaderHeaderPhoto() {
		return comment_leader_headphoto;
	}

	public String getCommentLeaderId() {
		return comment_leader_id;
	}

	public String getCommentLeaderMobile() {
		return comment_leader_mobile;
	}

	public String getCommentLeaderName() {
		return comment_leader_name;
	}

	public String getCommentObjectId() {
		return comment_object_id;
	}

	/**
	 * Unlike the other roles, this reads comment_owner_headerphoto, so a rename by pattern must
	 * keep this spelling.
	 */
	public String getCommentOwnerHeaderPhoto() {
		return comment_owner_headerphoto;
	}

	public String getCommentOwnerMobile() {
		return comment_owner_mobile;
	}

	public String getCommentOwnerName() {
		return comment_owner_name;
	}

	public String getCommentProjOwner() {
		return comment_proj_owner;
	}

	public String getCommentSupervisorHeaderPhoto() {
		return comment_supervisor_headphoto;
	}

	public String getCommentSupervisorName() {
		return comment_supervisor_name;
	}

	public String getCommentTime() {
		return comment_time;
	}

	public String getCommentType() {
		return comment_type;
	}

	public String getCommentUserId() {
		return comment_user_id;
	}

	/**
	 * Setters store the argument as given, including null, with no validation.
	 */
	public void setCommentContent(String comment_content) {
		this.comment_content = comment_content;
	}

	public void setCommentDesignerHeaderPhoto(String comment_designer_headphoto) {
		this.comment_designer_headphoto = comment_designer_headphoto;
	}

	public void setCommentDesignerId(String comment_designer_id) {
		this.comment_designer_id = comment_designer_id;
	}

	public void setCommentDesignerMobile(String comment_designer_mobile) {
		this.comment_designer_mobile = comment_designer_mobile;
	}

	public void setCommentDesignerName(String comment_designer_name) {
		this.comment_designer_name = comment_designer_name;
	}

	public void setCommentId(String comment_id) {
		this.comment_id = comment_id;
	}

	public void setCommentLeaderHeaderPhoto(String comment_leader_headphoto) {
		this.comment_leader_headphoto = comment_leader_headphoto;
	}

	public void setCommentLeaderId(String comment_leader_id) {
		this.comment_leader_id = comment_leader_id;
	}

	public void setCommentLeaderMobile(String comment_leader_mobile) {
		this.comment_leader_mobile = comment_leader_mobile;
	}

	public void setCommentLeaderName(String comment_leader_name) {
		this.comment_leader_name = comment_leader_name;
	}

	public void setCommentObjectId(String comment_object_id) {
		this.comment_object_id = comment_object_id;
	}

	public void setCommentOwnerHeaderPhoto(String comment_owner_headerphoto) {
		this.comment_owner_headerphoto = comment_owner_headerphoto;
	}

	public void setCommentOwnerMobile(String comment_owner_mobile) {
		this.comment_owner_mobile = comment_owner_mobile;
	}

	public void setCommentOwnerName(String comment_owner_name) {
		this.comment_owner_name = comment_owner_name;
	}

	public void setCommentProjOwner(String comment_proj_owner) {
		this.comment_proj_owner = comment_proj_owner;
	}

	public void setCommentSupervisorHeaderPhoto(String comment_supervisor_headphoto) {
		this.comment_supervisor_headphoto = comment_supervisor_headphoto;
	}

	public void setCommentSupervisorName(String comment_supervisor_name) {
		this.comment_supervisor_name = comment_supervisor_name;
	}

	public void setCommentTime(String comment_time) {
		this.comment_time = comment_time;
	}

	public void setCommentType(String comment_type) {
		this.comment_type = comment_type;
	}

	public void setCommentUserId(String comment_user_id) {
		this.comment_user_id = comment_user_id;
	}

}
