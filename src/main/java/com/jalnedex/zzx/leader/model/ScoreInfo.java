/*
 * Holds two double scores, quality and service, both starting at 0 and changed only through their
 * setters; unlike RoomInfo it is not Serializable.
 */
package com.jalnedex.zzx.leader.model;

public class ScoreInfo {
	private double quality = 0;
	private double service = 0;

	public double getQuality() {
		return quality;
	}

	public double getService() {
		return service;
	}

	public void setQuality(double quality) {
		this.quality = quality;
	}

	public void setService(double service) {
		this.service = service;
	}
}
