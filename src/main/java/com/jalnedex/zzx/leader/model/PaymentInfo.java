/*
 * Describes one payment step with a name, a step number, a ratio and two integer amounts, all
 * through plain field accessors.
 */
package com.jalnedex.zzx.leader.model;

import java.io.Serializable;

/**
 * 付款流程信息.
 * 
 */
public class PaymentInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private int amount;
	private String name;
	private int planAmount;
	/**
	 * Ratio is a double while both amounts are int, and nothing here recomputes or rounds an
	 * amount from the ratio.
	 */
	private double ratio;
	private int step;
	
	public int getAmount() {
		return amount;
	}
	public String getName() {
		return name;
	}
	public int getPlanAmount() {
		return planAmount;
	}
	public double getRatio() {
		return ratio;
	}
	public int getStep() {
		return step;
	}
	public void setAmount(int amount) {
		this.amount = amount;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPlanAmount(int planAmount) {
		this.planAmount = planAmount;
	}
	public void setRatio(double ratio) {
		this.ratio = ratio;
	}
	public void setStep(int step) {
		this.step = step;
	}
	
}
