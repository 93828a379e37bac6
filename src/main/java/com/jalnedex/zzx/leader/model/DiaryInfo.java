/*
 * Serializable record of score_* fields (id, project id, subject, digest, detail, time) plus a
 * comment count, all Strings kept as given. No serialVersionUID is declared, so the JVM derives
 * one from the class shape, and field changes stop older serialized data from being read.
 */
package com.jalnedex.zzx.leader.model;

import java.io.Serializable;

public class DiaryInfo implements Serializable {

	/**
	 * The count is text, so callers must parse it before any arithmetic. It is null when unset.
	 */
	private String comment_num;
	private String score_detail;
	private String score_digest;
	private String score_id;
	private String score_project_id;
	private String score_subject;
	private String score_time;

	/**
	 * Getters use camelCase names over the snake_case fields; for example, getScoreProjectId reads
	 * score_project_id.
	 */
	public String getCommentNum() {
		return comment_num;
	}

	public String getScoreDetail() {
		return score_detail;
	}

	public String getScoreDigest() {
		return score_digest;
	}

	public String getScoreId() {
		return score_id;
	}

	public String getScoreProjectId() {
		return score_project_id;
	}

	public String getScoreSubject() {
		return score_subject;
	}

	public String getScoreTime() {
		return score_time;
	}

	public void setCommentNum(String comment_num) {
		this.comment_num = comment_num;
	}

	public void setScoreDetail(String score_detail) {
		this.score_detail = score_detail;
	}

	public void setScoreDigest(String score_digest) {
		this.score_digest = score_digest;
	}

	public void setScoreId(String score_id) {
		this.score_id = score_id;
	}

	public void setScoreProjectId(String score_project_id) {
		this.score_project_id = score_project_id;
	}

	public void setScoreSubject(String score_subject) {
		this.score_subject = score_subject;
	}

	public void setScoreTime(String score_time) {
		this.score_time = score_time;
	}

}
