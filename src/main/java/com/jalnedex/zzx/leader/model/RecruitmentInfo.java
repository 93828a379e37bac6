/*
 * Holds one recruitment entry as strings: id, active flag, role, price, type and description, each
 * with a plain getter and setter. Unlike the other model classes shown, it declares a non-default
 * serialVersionUID.
 */
package com.jalnedex.zzx.leader.model;

import java.io.Serializable;

/**
 * 泥瓦匠招募信息数据实例.
 * 
 */

public class RecruitmentInfo implements Serializable {
	
	/**
	 * A serialized recruitment object can be read back only by a class that declares this same
	 * value.
	 */
	private static final long serialVersionUID = 7867659541471816606L;

	private String jobId;			// 招募ID值
	private String jobActive;		// 招募有效性
	private String jobRType;		// 招募角色
	/**
	 * The price is kept as a string, so parsing or formatting it as a number is left to callers.
	 */
	private String jobPrice;		// 招募报价
	private String jobType;			// 招募类型
	private String jobDesc;			// 招募说明
	
	public String getJobActive() {
		return jobActive;
	}
	public String getJobDesc() {
		return jobDesc;
	}
	public String getJobId() {
		return jobId;
	}
	public String getJobPrice() {
		return jobPrice;
	}
	public String getJobRType() {
		return jobRType;
	}
	public String getJobType() {
		return jobType;
	}
	public void setJobActive(String jobActive) {
		this.jobActive = jobActive;
	}
	public void setJobDesc(String jobDesc) {
		this.jobDesc = jobDesc;
	}
	public void setJobId(String jobId) {
		this.jobId = jobId;
	}
	public void setJobPrice(String jobPrice) {
		this.jobPrice = jobPrice;
	}
	public void setJobRType(String jobRType) {
		this.jobRType = jobRType;
	}
	public void setJobType(String jobType) {
		this.jobType = jobType;
	}
}
