/*
 * Holds one project's details as strings, together with its list of PostInfo gallery entries, and
 * adds derived getters over those fields. getPostImgUrl prefers a directly stored image URL and
 * otherwise looks up the main post id in postList. getPrjHouseType and getPrjSoc pass values
 * through CommonUtil, and getProjSourceText and getProjStatusText map code strings to display
 * labels. The other accessors read or write a field unchanged, under names that differ from the
 * underscored field names.
 */
package com.jalnedex.zzx.leader.model;

import com.jalnedex.leader.util.CommonUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 单个项目信息实体.
 * 
 */
public class ProjectInfo implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private String Deco_Proj_Id;			// 项目编号
	private String Deco_Proj_Owner;			// 项目联系人
	private String Deco_Proj_OwnerPhone;	// 项目联系人电话
	private String Deco_Proj_CrtTime;		// 项目创建时间
	private String Deco_Proj_UpdTime;		// 项目修改时间
	private String Deco_Proj_Num;			// 项目需求编号（第几次需求编号）
	private String Deco_Proj_Categ;			// 项目的需求类型
	private String Deco_Proj_Style;			// 项目风格
	private String Deco_Proj_Area;			// 项目面积
	private String Deco_Proj_HouseType;		// 项目户型
	private String Deco_Proj_Soc;			// 项目报价
	private String Deco_Proj_Stat;			// 项目状态
	private String Deco_Proj_PriPost;		// 项目主图编号
	private String Deco_Post_ImgURL;		// 项目主图标URL
	private String Deco_Proj_City;			// 项目所在城市
	private String Deco_Proj_Desc;			// 项目描述
	private String Deco_Proj_Source;        // 项目来源
	private String Deco_Proj_Deco_User_Id;  // 对应需求
	private String Deco_Proj_Deco_Leader_Id;// 对应首席
	
	/**
	 * Progress code read by getProjStatusText, which recognises "0" through "150" in steps of 10,
	 * plus "200".
	 */
	private String ProjStatus;              // 工程进度
	
	/**
	 * Raw list; getPostImgUrl casts each element to PostInfo, so an element of any other type
	 * throws ClassCastException there.
	 */
	private List postList;					// 项目图册集
	
	/**
	 * The result is the stored Deco_Post_ImgURL when CommonUtil.isEmpty reports it non-empty;
	 * otherwise it is the URL of the first PostInfo whose id equals Deco_Proj_PriPost; otherwise
	 * it is null. For example, with no stored URL, main post id "7" and posts with ids "5" and
	 * "7", the second post's URL is returned.
	 */
	public String getPostImgUrl() {
		String strImgUrl = null;
		if(!CommonUtil.isEmpty(Deco_Post_ImgURL)) {
			strImgUrl = Deco_Post_ImgURL;
		}
		else {
			// The search runs only when a main post id is present and postList is non-null and
			// non-empty; otherwise the method returns null without looping.
			if(!CommonUtil.isEmpty(Deco_Proj_PriPost) && postList != null && postList.size() > 0) {
				for(int i=0; i<postList.size(); i++) {
					PostInfo postInfo = (PostInfo) postList.get(i);
					// String.equals returns false for a null argument, so a post with no id never
					// matches.
					if(Deco_Proj_PriPost.equals(postInfo.getPostId())) {
						strImgUrl = postInfo.getPostImgUrl();
						// Stops at the first match, so when post ids repeat, the earlier entry in
						// the list wins.
						break;
					}
				}
			}
		}
		
		return strImgUrl;
	}

	public List getPostList() {
		return postList;
	}

	public String getPrjArea() {
		return Deco_Proj_Area;
	}

	public String getPrjCateg() {
		return Deco_Proj_Categ;
	}

	public String getPrjCity() {
		return Deco_Proj_City;
	}

	public String getPrjCrtTime() {
		return Deco_Proj_CrtTime;
	}
	
	public String getPrjDecoLeaderId() {
		return Deco_Proj_Deco_Leader_Id;
	}
	
	public String getPrjDecoUserId() {
		return Deco_Proj_Deco_User_Id;
	}

	public String getPrjHouseType() {
		// Substitutes "" whenever CommonUtil.isEmpty reports the stored house type empty;
		// otherwise the value is returned as stored.
		return CommonUtil.isEmpty(Deco_Proj_HouseType)?"":Deco_Proj_HouseType;
	}
	
	public String getPrjNum() {
		return Deco_Proj_Num;
	}

	public String getPrjOwner() {
		return Deco_Proj_Owner;
	}
	
	public String getPrjOwnerPhone() {
		return Deco_Proj_OwnerPhone;
	}

	public String getPrjPost() {
		return Deco_Proj_PriPost;
	}

	public String getPrjSoc() {
		return CommonUtil.emptyIfNull(Deco_Proj_Soc);
	}

	public String getPrjStat() {
		return Deco_Proj_Stat;
	}

	public String getPrjStyle() {
		return Deco_Proj_Style;
	}

	public String getPrjUpdTime() {
		return Deco_Proj_UpdTime;
	}
	
	public String getProjDesc() {
		return Deco_Proj_Desc;
	}
	
	public String getProjSource()
	{
		return Deco_Proj_Source;
	}
	
	public String getProjSourceText()
	{
		// Only source "3" yields 自建; any other value, including null, yields 平台. Calling equals on
		// the literal keeps a null source from throwing.
		if("3".equals(Deco_Proj_Source))
		{
			return "自建";
		}
		else
		{
			return "平台"; 
		}
	}
	
	public String getProjStatus()
	{
		return ProjStatus;
	}
	
	/**
	 * Maps each progress code to its label by exact string match; for example, "40" gives 隐蔽工程验收毕.
	 * The code "200", null, and any unlisted value such as "15" or "010" all return "".
	 */
	public String getProjStatusText()          // 工程进度
	{
		String strStatus="";
		if("0".equals(ProjStatus))
			 strStatus="尚未开工";
		else if("10".equals(ProjStatus))
		     strStatus="已开工";
		else if("20".equals(ProjStatus))
		     strStatus="拆除工程验收毕";
		else if("30".equals(ProjStatus))
		     strStatus="水电改造验收毕";
		else if("40".equals(ProjStatus))
		     strStatus="隐蔽工程验收毕";
		else if("50".equals(ProjStatus))
		     strStatus="防水工程验收毕";
		else if("60".equals(ProjStatus))
		     strStatus="瓦工工程验收毕";
		else if("70".equals(ProjStatus))
		     strStatus="泥木工程验收毕";
		else if("80".equals(ProjStatus))
		     strStatus="木工基层验收毕";
		else if("90".equals(ProjStatus))
		     strStatus="木工面层验收毕";
		else if("100".equals(ProjStatus))
		     strStatus="油工基层验收毕";
		else if("110".equals(ProjStatus))
		     strStatus="油工面层验收毕";
		else if("120".equals(ProjStatus))
		     strStatus="油漆工程验收毕";
		else if("130".equals(ProjStatus))
		     strStatus="施工中";
		else if("140".equals(ProjStatus))
		     strStatus="竣工验收毕";
		else if("150".equals(ProjStatus))
		     strStatus="已完工";
		else if("200".equals(ProjStatus))
		     strStatus="";
		else
		     strStatus="";
		
		return strStatus;
	}

	public String getProjectId() {
		return Deco_Proj_Id;
	}
	
	public void setPostImgUrl(String postImgUrl) {
		Deco_Post_ImgURL = postImgUrl;
	}

	public void setPostList(List postList) {
		this.postList = postList;
	}

	public void setPrjArea(String prjArea) {
		Deco_Proj_Area = prjArea;
	}

	public void setPrjCateg(String prjCateg) {
		Deco_Proj_Categ = prjCateg;
	}

	public void setPrjCity(String prjCity) {
		Deco_Proj_City = prjCity;
	}

	public void setPrjCrtTime(String prjCrtTime) {
		Deco_Proj_CrtTime = prjCrtTime;
	}
	
	public void setPrjDecoLeaderId(String prjDecoLeaderId) {
		Deco_Proj_Deco_Leader_Id = prjDecoLeaderId;
	}
	
	public void setPrjDecoUserId(String prjDecoUserId) {
		Deco_Proj_Deco_User_Id = prjDecoUserId;
	}

	public void setPrjHouseType(String prjHouseType) {
		Deco_Proj_HouseType = prjHouseType;
	}

	public void setPrjNum(String prjNum) {
		Deco_Proj_Num = prjNum;
	}

	public void setPrjOwner(String prjOwner) {
		Deco_Proj_Owner = prjOwner;
	}
	
	public void setPrjOwnerPhone(String prjOwnerPhone) {
		Deco_Proj_OwnerPhone = prjOwnerPhone;
	}

	public void setPrjPost(String prjPost) {
		Deco_Proj_PriPost = prjPost;
	}

	public void setPrjSoc(String prjSoc) {
		Deco_Proj_Soc = prjSoc;
	}

	public void setPrjStat(String prjStat) {
		Deco_Proj_Stat = prjStat;
	}

	public void setPrjStyle(String prjStyle) {
		Deco_Proj_Style = prjStyle;
	}

	public void setPrjUpdTime(String prjUpdTime) {
		Deco_Proj_UpdTime = prjUpdTime;
	}
	
	public void setProjDesc(String projDesc) {
		Deco_Proj_Desc = projDesc;
	}
	
	public void setProjSource(String prjSource)
	{
		this.Deco_Proj_Source = prjSource;
	}
	
	public void setProjStatus(String status)
	{
		ProjStatus = status;
	}

	public void setProjectId(String projectId) {
		Deco_Proj_Id = projectId;
	}

}
