/*
 * Keeps one shared instance that holds the current offer, request offer and room. getContext
 * creates that instance lazily under the class lock, and every caller then reads and writes the
 * same three fields.
 */
package com.jalnedex.zzx.leader.model;

public class RequestOfferContext {

	/**
	 * Stays null until the first getContext call creates the instance.
	 */
	private static RequestOfferContext context = null;

	private OfferInfo offerInfo;		//报价信息
	private RequestOfferInfo reqOfferInfo;//需求报价信息
	private RoomInfo roomInfo;			//报价房间信息

	private RequestOfferContext() {

	}

	public static synchronized RequestOfferContext getContext() {
		if (context == null) {
			context = new RequestOfferContext();
		}
		return context;
	}

	public OfferInfo getOfferInfo() {
		return offerInfo;
	}

	public RequestOfferInfo getReqOfferInfo() {
		return reqOfferInfo;
	}
	
	public RoomInfo getRoomInfo() {
		return roomInfo;
	}

	/**
	 * Clears reqOfferInfo and roomInfo but leaves offerInfo in place, so an offer set earlier
	 * survives a reset.
	 */
	public void reset() {
		this.reqOfferInfo = null;
		this.roomInfo = null;
	}
	
	public void setOfferInfo(OfferInfo offerInfo){
		this.offerInfo = offerInfo;
	}


	public void setReqOfferInfo(RequestOfferInfo reqOfferInfo) {
		this.reqOfferInfo = reqOfferInfo;
	}

	public void setRoomInfo(RoomInfo roomInfo) {
		this.roomInfo = roomInfo;
	}
	

}
