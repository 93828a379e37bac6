/*
 * Carries one gallery image entry: id, description, cover flag, post time, image URL, type, owning
 * project id and an order number. The accessor names differ from the underscored field names; for
 * example, getPostId reads Deco_Post_Id. ProjectInfo.getPostImgUrl compares getPostId against its
 * main post id to pick a getPostImgUrl.
 */
package com.jalnedex.zzx.leader.model;

import java.io.Serializable;

/**
 * 图册信息.
 * 
 */

public class PostInfo implements Serializable {
	
	private static final long serialVersionUID = 1L;	
	
	private String Deco_Post_Id;
	private String Deco_Pos_Desc;
	/**
	 * The cover flag is a string, so callers test it as text rather than as a boolean.
	 */
	private String isCover;
	private String Deco_Post_PostTime;
	private String Deco_Post_ImgURL;
	private String Deco_Post_Type;
	private String Deco_Post_Deco_Proj_Id;
	/**
	 * The order is an int that reads 0 when it has never been set.
	 */
	private int order;

	public String getIsCover() {
		return isCover;
	}
	
	public int getOrder() {
		return order;
	}

	public String getPostDecoProjId() {
		return Deco_Post_Deco_Proj_Id;
	}

	public String getPostDesc() {
		return Deco_Pos_Desc;
	}

	public String getPostId() {
		return Deco_Post_Id;
	}

	public String getPostImgUrl() {
		return Deco_Post_ImgURL;
	}

	public String getPostPostTime() {
		return Deco_Post_PostTime;
	}

	public String getPostType() {
		return Deco_Post_Type;
	}

	public void setIsCover(String isCover) {
		this.isCover = isCover;
	}
	
	public void setOrder(int order) {
		this.order = order;
	}

	public void setPostDecoProjId(String postDecoProjId) {
		Deco_Post_Deco_Proj_Id = postDecoProjId;
	}

	public void setPostDesc(String postDesc) {
		Deco_Pos_Desc = postDesc;
	}

	public void setPostId(String postId) {
		Deco_Post_Id = postId;
	}

	public void setPostImgUrl(String postImgUrl) {
		Deco_Post_ImgURL = postImgUrl;
	}

	public void setPostPostTime(String postPostTime) {
		Deco_Post_PostTime = postPostTime;
	}

	public void setPostType(String postType) {
		Deco_Post_Type = postType;
	}

}
