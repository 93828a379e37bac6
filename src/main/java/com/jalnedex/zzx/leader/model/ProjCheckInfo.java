/*
 * Serializable bean of three strings with plain accessors. The version is a string, so any
 * comparison of versions is left to callers.
 */
package com.jalnedex.zzx.leader.model;

import java.io.Serializable;

public class ProjCheckInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String data;
	private String version;
	private String product;

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getProduct() {
		return product;
	}

	public void setProduct(String product) {
		this.product = product;
	}
}
