/*
 * Carries one record as thirty-six String properties plus one int field, all exposed through plain
 * getters and setters that store and return values unchanged. Accessor names keep the underscores
 * of the fields, and JavaBeans introspection decapitalizes getLeader_id to the property name
 * leader_id, so the property names that reflection sees match the field names exactly. No method
 * validates, converts or links fields, and no state is shared outside the instance. Instances are
 * Serializable through the default mechanism, which writes every non-transient field.
 */
package com.jalnedex.zzx.leader.model;

import java.io.Serializable;

public class LeaderInfo implements Serializable {
    /**
     * Explicit version id; changing it makes instances serialized earlier fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private String leader_socialid;

    /**
     * Nothing here enforces uniqueness or non-null, so two instances may carry the same value or
     * none at all.
     */
    private String leader_id;

    private String leader_accgroup_id;

    /**
     * The creation and update times are plain Strings with no format check; comparing them as text
     * gives time order only if every writer uses one fixed-width format.
     */
    private String leader_crttime;

    private String leader_updtime;

    private String leader_name;

    private String leader_mobile;

    /**
     * Its accessors getAccgroup_type and setAccgroup_type yield the property name accgroup_type,
     * without the leader_ prefix most neighbours have, so any lookup by property name must use it
     * exactly as written.
     */
    private String accgroup_type;

    private String leader_type;

    private String leader_qtype;

    /**
     * Number-like values such as this one, leader_credit, leader_popindex, leader_deposit,
     * leader_projnum and leader_quota are Strings; parse them before comparing numerically, since
     * String.compareTo puts "10" before "9".
     */
    private String leader_workyear;

    private String leader_hometown;

    private String leader_workcity;

    private String leader_mail;

    private String leader_company;

    private String leader_proficient;

    private String leader_addeditems;

    private String leader_selfdesc;

    private String leader_credit;

    private String leader_recentcredit;

    private String leader_popindex;

    private String leader_warranty;

    private String leader_deposit;

    private String leader_headphoto;

    /**
     * Kept as text rather than boolean, so callers decide which strings count as true; null and
     * empty strings are both accepted.
     */
    private String leader_ismanager;

    private String leader_preference;

    private String leader_projnum;

    private String leader_recleadid;

    private String leader_regfrom;

    /**
     * The two leadertag_ fields produce property names starting with leadertag_ rather than
     * leader_, which matters to anything matching properties by name.
     */
    private String leadertag_servicerating;

    private String leadertag_qualityrating;

    private String leader_accountstatus;

    private String leader_certificationstatus;

    /**
     * Stored as a single opaque String; any structure inside it is not parsed or checked here, and
     * the same holds for leader_pricetemplate.
     */
    private String leader_scoredetail;

    private String leader_pricetemplate;

    private String leader_quota;

    /**
     * The only primitive field: it defaults to 0 rather than null, so an unset value cannot be
     * told apart from an explicit zero, and serialized copies carry 0 as well.
     */
    private int complaint;

    /**
     * Static, so bean introspection ignores it and it is not an instance property; it only hands
     * back the class's serialVersionUID constant.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public String getAccgroup_type() {
        return accgroup_type;
    }

    /**
     * Getter and setter use a primitive int, so a caller passing a null Integer to setComplaint
     * gets a NullPointerException from auto-unboxing before the setter runs.
     */
    public int getComplaint() {
        return complaint;
    }

    public String getLeader_accgroup_id() {
        return leader_accgroup_id;
    }

    public String getLeader_accountstatus() {
        return leader_accountstatus;
    }

    public String getLeader_addeditems() {
        return leader_addeditems;
    }

    public String getLeader_certificationstatus() {
        return leader_certificationstatus;
    }

    public String getLeader_company() {
        return leader_company;
    }

    public String getLeader_credit() {
        return leader_credit;
    }

    public String getLeader_crttime() {
        return leader_crttime;
    }

    public String getLeader_deposit() {
        return leader_deposit;
    }

    public String getLeader_headphoto() {
        return leader_headphoto;
    }

    public String getLeader_hometown() {
        return leader_hometown;
    }

    public String getLeader_id() {
        return leader_id;
    }

    public String getLeader_ismanager() {
        return leader_ismanager;
    }

    public String getLeader_mail() {
        return leader_mail;
    }

    public String getLeader_mobile() {
        return leader_mobile;
    }

    public String getLeader_name() {
        return leader_name;
    }

    public String getLeader_popindex() {
        return leader_popindex;
    }

    public String getLeader_preference() {
        return leader_preference;
    }

    public String getLeader_pricetemplate() {
        return leader_pricetemplate;
    }

    public String getLeader_proficient() {
        return leader_proficient;
    }

    public String getLeader_projnum() {
        return leader_projnum;
    }

    public String getLeader_qtype() {
        return leader_qtype;
    }

    public String getLeader_quota() {
        return leader_quota;
    }

    public String getLeader_recentcredit() {
        return leader_recentcredit;
    }

    public String getLeader_recleadid() {
        return leader_recleadid;
    }

    public String getLeader_regfrom() {
        return leader_regfrom;
    }

    public String getLeader_scoredetail() {
        return leader_scoredetail;
    }

    public String getLeader_selfdesc() {
        return leader_selfdesc;
    }

    public String getLeader_socialid() {
        return leader_socialid;
    }

    public String getLeader_type() {
        return leader_type;
    }

    public String getLeader_updtime() {
        return leader_updtime;
    }

    public String getLeader_warranty() {
        return leader_warranty;
    }

    public String getLeader_workcity() {
        return leader_workcity;
    }

    public String getLeader_workyear() {
        return leader_workyear;
    }

    public String getLeadertag_qualityrating() {
        return leadertag_qualityrating;
    }

    public String getLeadertag_servicerating() {
        return leadertag_servicerating;
    }

    /**
     * Like every setter here, stores the argument reference directly and accepts null or empty
     * text without checks.
     */
    public void setAccgroup_type(String accgroup_type) {
        this.accgroup_type = accgroup_type;
    }

    public void setComplaint(int complaint) {
        this.complaint = complaint;
    }

    public void setLeader_accgroup_id(String leader_accgroup_id) {
        this.leader_accgroup_id = leader_accgroup_id;
    }

    public void setLeader_accountstatus(String leader_accountstatus) {
        this.leader_accountstatus = leader_accountstatus;
    }

    public void setLeader_addeditems(String leader_addeditems) {
        this.leader_addeditems = leader_addeditems;
    }

    public void setLeader_certificationstatus(String leader_certificationstatus) {
        this.leader_certificationstatus = leader_certificationstatus;
    }

    public void setLeader_company(String leader_company) {
        this.leader_company = leader_company;
    }

    public void setLeader_credit(String leader_credit) {
        this.leader_credit = leader_credit;
    }

    public void setLeader_crttime(String leader_crttime) {
        this.leader_crttime = leader_crttime;
    }

    public void setLeader_deposit(String leader_deposit) {
        this.leader_deposit = leader_deposit;
    }

    public void setLeader_headphoto(String leader_headphoto) {
        this.leader_headphoto = leader_headphoto;
    }

    public void setLeader_hometown(String leader_hometown) {
        this.leader_hometown = leader_hometown;
    }

    public void setLeader_id(String leader_id) {
        this.leader_id = leader_id;
    }

    public void setLeader_ismanager(String leader_ismanager) {
        this.leader_ismanager = leader_ismanager;
    }

    public void setLeader_mail(String leader_mail) {
        this.leader_mail = leader_mail;
    }

    public void setLeader_mobile(String leader_mobile) {
        this.leader_mobile = leader_mobile;
    }

    public void setLeader_name(String leader_name) {
        this.leader_name = leader_name;
    }

    public void setLeader_popindex(String leader_popindex) {
        this.leader_popindex = leader_popindex;
    }

    public void setLeader_preference(String leader_preference) {
        this.leader_preference = leader_preference;
    }

    public void setLeader_pricetemplate(String leader_pricetemplate) {
        this.leader_pricetemplate = leader_pricetemplate;
    }

    public void setLeader_proficient(String leader_proficient) {
        this.leader_proficient = leader_proficient;
    }

    public void setLeader_projnum(String leader_projnum) {
        this.leader_projnum = leader_projnum;
    }

    public void setLeader_qtype(String leader_qtype) {
        this.leader_qtype = leader_qtype;
    }

    public void setLeader_quota(String leader_quota) {
        this.leader_quota = leader_quota;
    }

    public void setLeader_recentcredit(String leader_recentcredit) {
        this.leader_recentcredit = leader_recentcredit;
    }

    public void setLeader_recleadid(String leader_recleadid) {
        this.leader_recleadid = leader_recleadid;
    }

    public void setLeader_regfrom(String leader_regfrom) {
        this.leader_regfrom = leader_regfrom;
    }

    public void setLeader_scoredetail(String leader_scoredetail) {
        this.leader_scoredetail = leader_scoredetail;
    }

    public void setLeader_selfdesc(String leader_selfdesc) {
        this.leader_selfdesc = leader_selfdesc;
    }

    public void setLeader_socialid(String leader_socialid) {
        this.leader_socialid = leader_socialid;
    }

    public void setLeader_type(String leader_type) {
        this.leader_type = leader_type;
    }

    public void setLeader_updtime(String leader_updtime) {
        this.leader_updtime = leader_updtime;
    }

    public void setLeader_warranty(String leader_warranty) {
        this.leader_warranty = leader_warranty;
    }

    public void setLeader_workcity(String leader_workcity) {
        this.leader_workcity = leader_workcity;
    }

    public void setLeader_workyear(String leader_workyear) {
        this.leader_workyear = leader_workyear;
    }

    public void setLeadertag_qualityrating(String leadertag_qualityrating) {
        this.leadertag_qualityrating = leadertag_qualityrating;
    }

    public void setLeadertag_servicerating(String leadertag_servicerating) {
        this.leadertag_servicerating = leadertag_servicerating;
    }

}
