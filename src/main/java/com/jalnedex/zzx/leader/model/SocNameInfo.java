/*
 * Serializable holder for four strings: country, comm, code and buz_sec. Its accessor names drop
 * the soc_ prefix, so setComm writes soc_comm and getCountry reads soc_country.
 */
package com.jalnedex.zzx.leader.model;

import java.io.Serializable;

public class SocNameInfo implements Serializable {

	private static final long serialVersionUID = 1L;
    /**
     * 国家
     */
	private String soc_country;
	/**
	 * Field names use underscores while accessors use camel case, so code that reads fields by
	 * reflection sees soc_comm where bean accessors expose comm.
	 */
	private String soc_comm;
	private String soc_code;
	private String buz_sec;



    public String getBuzSec() {
        return buz_sec;
    }

    public String getComm() {
        return soc_comm;
    }

    public String getCountry() {
        return soc_country;
    }

    public String getSocCode() {
        return soc_code;
    }

    public void setBuzSec(String buzSec) {
        this.buz_sec = buzSec;
    }

    public void setComm(String comm) {
        this.soc_comm = comm;
    }

    public void setCountry(String country) {
        this.soc_country = country;
    }

    public void setSocCode(String socCode) {
        this.soc_code = socCode;
    }

}
