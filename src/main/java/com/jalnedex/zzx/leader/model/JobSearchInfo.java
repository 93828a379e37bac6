/*
 * Holds one record as seventeen String properties, each reached only through a plain getter and
 * setter pair with no validation, conversion or derived value. Every property stays null until its
 * setter runs, and its getter returns exactly what was stored. No method reads another property,
 * and no state is shared beyond the instance's own fields. Implementing Serializable lets
 * instances be written and read with standard Java serialization.
 */
package com.jalnedex.zzx.leader.model;

import java.io.Serializable;

public class JobSearchInfo implements Serializable {
    
    /**
     * Fixed explicitly so the serialized form keeps the same identity across recompiles; changing
     * it makes instances serialized earlier fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 371357841957545614L;

    private String jobSearchId;

    private String jobSearchName;

    private String jobSearchCity;

    private String jobSearchMobile;

    /**
     * Kept as text, not a number, so a caller doing arithmetic or sorting must parse it first,
     * because String ordering puts "100" before "20".
     */
    private String jobSearchPrice;

    private String jobType;

    private String ownerId;

    /**
     * Both timestamps are plain Strings with no format enforced here, so any ordering between them
     * depends on whatever format the setter received.
     */
    private String jobSearchCrtTime;

    private String jobSearchUpdTime;

    private String workerName;

    /**
     * Also text: an empty string or a non-numeric value is accepted without complaint.
     */
    private String workerAge;

    private String workerHometown;

    private String ownerName;

    private String ownerNickname;

    private String ownerMobile;

    /**
     * ownerHeadPhoto and ownerAvatarImg are independent fields; setting one never fills or clears
     * the other.
     */
    private String ownerHeadPhoto;

    private String ownerAvatarImg;

    public String getJobSearchCity() {
        return jobSearchCity;
    }

    public String getJobSearchCrtTime() {
        return jobSearchCrtTime;
    }

    public String getJobSearchId() {
        return jobSearchId;
    }

    public String getJobSearchMobile() {
        return jobSearchMobile;
    }

    public String getJobSearchName() {
        return jobSearchName;
    }

    public String getJobSearchPrice() {
        return jobSearchPrice;
    }

    public String getJobSearchUpdTime() {
        return jobSearchUpdTime;
    }

    public String getJobType() {
        return jobType;
    }

    public String getOwnerAvatarImg() {
        return ownerAvatarImg;
    }

    public String getOwnerHeadPhoto() {
        return ownerHeadPhoto;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public String getOwnerMobile() {
        return ownerMobile;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getOwnerNickname() {
        return ownerNickname;
    }

    public String getWorkerAge() {
        return workerAge;
    }

    public String getWorkerHometown() {
        return workerHometown;
    }

    public String getWorkerName() {
        return workerName;
    }

    /**
     * Each setter stores the given reference as is, including null, with no trimming or checks.
     */
    public void setJobSearchCity(String jobSearchCity) {
        this.jobSearchCity = jobSearchCity;
    }

    public void setJobSearchCrtTime(String jobSearchCrtTime) {
        this.jobSearchCrtTime = jobSearchCrtTime;
    }

    public void setJobSearchId(String jobSearchId) {
        this.jobSearchId = jobSearchId;
    }

    public void setJobSearchMobile(String jobSearchMobile) {
        this.jobSearchMobile = jobSearchMobile;
    }

    public void setJobSearchName(String jobSearchName) {
        this.jobSearchName = jobSearchName;
    }

    public void setJobSearchPrice(String jobSearchPrice) {
        this.jobSearchPrice = jobSearchPrice;
    }

    public void setJobSearchUpdTime(String jobSearchUpdTime) {
        this.jobSearchUpdTime = jobSearchUpdTime;
    }

    public void setJobType(String jobType) {
        this.jobType = jobType;
    }

    public void setOwnerAvatarImg(String ownerAvatarImg) {
        this.ownerAvatarImg = ownerAvatarImg;
    }

    public void setOwnerHeadPhoto(String ownerHeadPhoto) {
        this.ownerHeadPhoto = ownerHeadPhoto;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setOwnerMobile(String ownerMobile) {
        this.ownerMobile = ownerMobile;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setOwnerNickname(String ownerNickname) {
        this.ownerNickname = ownerNickname;
    }

    public void setWorkerAge(String workerAge) {
        this.workerAge = workerAge;
    }

    public void setWorkerHometown(String workerHometown) {
        this.workerHometown = workerHometown;
    }

    public void setWorkerName(String workerName) {
        this.workerName = workerName;
    }

}
