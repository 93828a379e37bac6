/*
 * Gathers the data for one project view: String properties for the project, for the Deco_Leader_
 * group, and for the dispatch-indicator, leader-tag and template groups, plus three boolean flags,
 * two ints and six raw Lists. Most accessors store and return values unchanged. The exceptions are
 * getDeco_Proj_Desc, which swaps the literal text "null" for a placeholder, and the list setters,
 * which append to lists created with the object instead of replacing them. setmPaymentList differs
 * from the other list setters by swapping its reference outright. List getters hand out the live
 * lists, so callers and this object share them.
 */
package com.jalnedex.zzx.leader.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NewProjectDetailInfo implements Serializable {
    /**
     * Explicit version id; changing it breaks deserialization of instances written earlier.
     */
    private static final long serialVersionUID = 1L;

    // ///////////项目基本信息//////////////////
    private String Deco_Proj_Id;

    private String Deco_Proj_City;

    private String Deco_Proj_Soc;

    private String Deco_Proj_Style;

    private String Deco_Proj_HouseType;

    private String Deco_Proj_CrtTime;

    private String Deco_Proj_UpdTime;

    private String Deco_Proj_OwnerPhone;

    private String Deco_Proj_Owner;

    /**
     * Stored as plain text; no method here reads it, so setting it changes no other getter's
     * result.
     */
    private String Deco_Proj_DeleteTag;

    private String Deco_Proj_ScoreDetail;

    private String Deco_Proj_OwnerScore;

    private String Deco_Proj_DecoType;

    private String Deco_Proj_BidStatus;

    private String Deco_Proj_Stat;

    private String Deco_Proj_Categ;

    private String Deco_Proj_Area;

    /**
     * Holds the raw value; the placeholder substitution happens only in getDeco_Proj_Desc, so
     * direct field access and serialized copies keep the literal "null" text.
     */
    private String Deco_Proj_Desc;

    // ///////////负责人基本信息//////////////////

    // 负责人
    private String Deco_Leader_AccountStatus;

    private String Deco_Leader_Id;

    private String Deco_Leader_HeadPhoto;

    private String Deco_Leader_Mobile;

    private String Deco_Leader_Name;

    private String Deco_Leader_CertificationStatus;

    /**
     * These accessors appear before the Deco_Leader_WorkCity field they use, which Java allows
     * because a field's scope is the whole class body.
     */
    public String getDeco_Leader_WorkCity() {
        return Deco_Leader_WorkCity;
    }

    public void setDeco_Leader_WorkCity(String deco_Leader_WorkCity) {
        Deco_Leader_WorkCity = deco_Leader_WorkCity;
    }

    private String Deco_Leader_WorkCity;

    public String getDeco_Leader_AccountStatus() {
        return Deco_Leader_AccountStatus;
    }

    public void setDeco_Leader_AccountStatus(String deco_Leader_AccountStatus) {
        Deco_Leader_AccountStatus = deco_Leader_AccountStatus;
    }

    public String getDeco_Leader_Id() {
        return Deco_Leader_Id;
    }

    public void setDeco_Leader_Id(String deco_Leader_Id) {
        Deco_Leader_Id = deco_Leader_Id;
    }

    public String getDeco_Leader_HeadPhoto() {
        return Deco_Leader_HeadPhoto;
    }

    public void setDeco_Leader_HeadPhoto(String deco_Leader_HeadPhoto) {
        Deco_Leader_HeadPhoto = deco_Leader_HeadPhoto;
    }

    public String getDeco_Leader_Mobile() {
        return Deco_Leader_Mobile;
    }

    public void setDeco_Leader_Mobile(String deco_Leader_Mobile) {
        Deco_Leader_Mobile = deco_Leader_Mobile;
    }

    public String getDeco_Leader_Name() {
        return Deco_Leader_Name;
    }

    public void setDeco_Leader_Name(String deco_Leader_Name) {
        Deco_Leader_Name = deco_Leader_Name;
    }

    public String getDeco_Leader_CertificationStatus() {
        return Deco_Leader_CertificationStatus;
    }

    public void setDeco_Leader_CertificationStatus(String deco_Leader_CertificationStatus) {
        Deco_Leader_CertificationStatus = deco_Leader_CertificationStatus;
    }

    /**
     * Starts as "1" rather than null, so getCertifyStatus returns "1" until setCertifyStatus runs;
     * it is a separate field from Deco_Leader_CertificationStatus, and neither updates the other.
     */
    private String certifyStatus = "1";

    // //////////负责人 监理，设计师字段处理///////////////////
    private boolean hasLeader = false;

    /**
     * These flags default to false and change only through their setters; nothing here derives
     * them from the Deco_Leader_ fields, so they can disagree with, say, a non-null
     * Deco_Leader_Id.
     */
    private boolean hasSupervisor = false;

    private boolean hasDesigner = false;

    /**
     * phrases and contractPrice are ints that default to 0, so an unset value reads the same as an
     * explicit zero; contractPrice holds whole numbers only.
     */
    private int phrases = 0;;

    /** 合同价格 */
    private int contractPrice;

    private String product_type;

    private String source;

    private String payMethod;

    /**
     * This list and the layout, construct, finish and audit lists are created empty and never
     * reassigned by any method here, so their setters append. Calling setmDesignImageList with 2
     * items and then with 3 leaves 5. Default serialization of these ArrayLists succeeds only if
     * every element is itself Serializable; otherwise writing throws NotSerializableException.
     */
    private List mDesignImageList = new ArrayList();

    private List mDesignLayoutImageList = new ArrayList();

    /**
     * Unlike the other lists it starts as null, so getmPaymentList returns null until
     * setmPaymentList runs, and callers must check for that.
     */
    private List mPaymentList = null;

    /** 施工中照片 */
    private List mConstructImageList = new ArrayList();

    /** 完工照片 */
    private List mFinishImageList = new ArrayList();

    private List mAuditInfoList = new ArrayList();

    /**
     * Returns the live internal list with no defensive copy, so adding to or clearing the result
     * changes this object.
     */
    public List getmDesignImageList() {
        return mDesignImageList;
    }

    /**
     * Appends through addAll rather than replacing, so resetting needs a clear on the list
     * returned by the getter first; passing null throws NullPointerException.
     */
    public void setmDesignImageList(List list) {
        mDesignImageList.addAll(list);
    }

    public List getmDesignLayoutImageList() {
        return mDesignLayoutImageList;
    }

    /**
     * 设置方案布局图片，注意这里使用模板资源
     * 
     * @param list
     *            List&lt;TemplateImageInfo&gt;
     */
    public void setmDesignLayoutImageList(List list) {
        // The raw list is read through an Iterator typed as TemplateImageInfo without any check,
        // so each element is cast when assigned to info. An element of another type throws
        // ClassCastException at that point, after earlier elements have already been appended, and
        // a null list throws NullPointerException before anything is added.
        Iterator<TemplateImageInfo> it = list.iterator();
        TemplateImageInfo info = null;
        while (it.hasNext()) {
            info = it.next();
            // Adds one element per pass, so three input elements append three entries; duplicates
            // and null elements are kept.
            mDesignLayoutImageList.add(info);
        }

    }

    public List getmPaymentList() {
        return mPaymentList;
    }

    /**
     * Stores the caller's reference rather than a copy, so later changes to that list show up
     * here; passing null restores the initial null state.
     */
    public void setmPaymentList(List mPaymentList) {
        this.mPaymentList = mPaymentList;
    }

    public List getmConstructImageList() {
        return mConstructImageList;
    }

    /**
     * Same append behaviour as setmDesignImageList, so setting construct photos twice accumulates
     * both batches.
     */
    public void setmConstructImageList(List list) {
        mConstructImageList.addAll(list);
    }

    public List getmFinishImageList() {
        return mFinishImageList;
    }

    /**
     * Appends to the finish list; repeated calls accumulate and nothing filters duplicates.
     */
    public void setmFinishImageList(List list) {
        mFinishImageList.addAll(list);
    }

    public List getmAuditInfoList() {
        return mAuditInfoList;
    }

    /**
     * Appends audit entries without filtering duplicates, so passing the same list twice stores
     * every entry twice.
     */
    public void setmAuditInfoList(List list) {
        mAuditInfoList.addAll(list);
    }

    public String getDeco_Proj_Id() {
        return Deco_Proj_Id;
    }

    public void setDeco_Proj_Id(String deco_Proj_Id) {
        Deco_Proj_Id = deco_Proj_Id;
    }

    public String getDeco_Proj_City() {
        return Deco_Proj_City;
    }

    public void setDeco_Proj_City(String deco_Proj_City) {
        Deco_Proj_City = deco_Proj_City;
    }

    public String getDeco_Proj_Soc() {
        return Deco_Proj_Soc;
    }

    public void setDeco_Proj_Soc(String deco_Proj_Soc) {
        Deco_Proj_Soc = deco_Proj_Soc;
    }

    public String getDeco_Proj_Style() {
        return Deco_Proj_Style;
    }

    public void setDeco_Proj_Style(String deco_Proj_Style) {
        Deco_Proj_Style = deco_Proj_Style;
    }

    public String getDeco_Proj_HouseType() {
        return Deco_Proj_HouseType;
    }

    public void setDeco_Proj_HouseType(String deco_Proj_HouseType) {
        Deco_Proj_HouseType = deco_Proj_HouseType;
    }

    public String getDeco_Proj_CrtTime() {
        return Deco_Proj_CrtTime;
    }

    public void setDeco_Proj_CrtTime(String deco_Proj_CrtTime) {
        Deco_Proj_CrtTime = deco_Proj_CrtTime;
    }

    public String getDeco_Proj_UpdTime() {
        return Deco_Proj_UpdTime;
    }

    public void setDeco_Proj_UpdTime(String deco_Proj_UpdTime) {
        Deco_Proj_UpdTime = deco_Proj_UpdTime;
    }

    public String getDeco_Proj_OwnerPhone() {
        return Deco_Proj_OwnerPhone;
    }

    public void setDeco_Proj_OwnerPhone(String deco_Proj_OwnerPhone) {
        Deco_Proj_OwnerPhone = deco_Proj_OwnerPhone;
    }

    public String getDeco_Proj_Owner() {
        return Deco_Proj_Owner;
    }

    public void setDeco_Proj_Owner(String deco_Proj_Owner) {
        Deco_Proj_Owner = deco_Proj_Owner;
    }

    public String getDeco_Proj_DeleteTag() {
        return Deco_Proj_DeleteTag;
    }

    public void setDeco_Proj_DeleteTag(String deco_Proj_DeleteTag) {
        Deco_Proj_DeleteTag = deco_Proj_DeleteTag;
    }

    public String getDeco_Proj_ScoreDetail() {
        return Deco_Proj_ScoreDetail;
    }

    public void setDeco_Proj_ScoreDetail(String deco_Proj_ScoreDetail) {
        Deco_Proj_ScoreDetail = deco_Proj_ScoreDetail;
    }

    public String getDeco_Proj_OwnerScore() {
        return Deco_Proj_OwnerScore;
    }

    public void setDeco_Proj_OwnerScore(String deco_Proj_OwnerScore) {
        Deco_Proj_OwnerScore = deco_Proj_OwnerScore;
    }

    public String getDeco_Proj_DecoType() {
        return Deco_Proj_DecoType;
    }

    public void setDeco_Proj_DecoType(String deco_Proj_DecoType) {
        Deco_Proj_DecoType = deco_Proj_DecoType;
    }

    public String getDeco_Proj_BidStatus() {
        return Deco_Proj_BidStatus;
    }

    public void setDeco_Proj_BidStatus(String deco_Proj_BidStatus) {
        Deco_Proj_BidStatus = deco_Proj_BidStatus;
    }

    public String getDeco_Proj_Stat() {
        return Deco_Proj_Stat;
    }

    public void setDeco_Proj_Stat(String deco_Proj_Stat) {
        Deco_Proj_Stat = deco_Proj_Stat;
    }

    public String getDeco_Proj_Categ() {
        return Deco_Proj_Categ;
    }

    public void setDeco_Proj_Categ(String deco_Proj_Categ) {
        Deco_Proj_Categ = deco_Proj_Categ;
    }

    public String getDeco_Proj_Area() {
        return Deco_Proj_Area;
    }

    public void setDeco_Proj_Area(String deco_Proj_Area) {
        Deco_Proj_Area = deco_Proj_Area;
    }

    public String getDeco_Proj_Desc() {
        // The comparison is exact and case-sensitive: a stored "null" returns "暂无", while "NULL"
        // or " null" come back unchanged. A real null reference also comes back as null, because
        // "null".equals(null) is false.
        return "null".equals(Deco_Proj_Desc) ? "暂无" : Deco_Proj_Desc;
    }

    public void setDeco_Proj_Desc(String deco_Proj_Desc) {
        Deco_Proj_Desc = deco_Proj_Desc;
    }

    public String getCertifyStatus() {
        return certifyStatus;
    }

    public void setCertifyStatus(String certifyStatus) {
        // Passing null replaces the default "1" with null, and getCertifyStatus then returns null.
        this.certifyStatus = certifyStatus;
    }

    public boolean isHasLeader() {
        return hasLeader;
    }

    public void setHasLeader(boolean hasLeader) {
        this.hasLeader = hasLeader;
    }

    public boolean isHasSupervisor() {
        return hasSupervisor;
    }

    public void setHasSupervisor(boolean hasSupervisor) {
        this.hasSupervisor = hasSupervisor;
    }

    public boolean isHasDesigner() {
        return hasDesigner;
    }

    public void setHasDesigner(boolean hasDesigner) {
        this.hasDesigner = hasDesigner;
    }

    public int getPhrases() {
        return phrases;
    }

    public void setPhrases(int phrases) {
        this.phrases = phrases;
    }

    public int getContractPrice() {
        return contractPrice;
    }

    /**
     * Takes an int, so values above 2147483647 cannot be stored, and a caller narrowing a long
     * silently wraps around.
     */
    public void setContractPrice(int contractPrice) {
        this.contractPrice = contractPrice;
    }

    /**
     * The dispatch-indicator, leader-tag and template fields are plain Strings that default to
     * null; none of them is derived from or synced with another field here.
     */
    private String Deco_ReqDispatchIndicator_3MonthGrade;

    private String Deco_ReqDispatchIndicator_Complaint;

    private String Deco_ReqDispatchIndicator_Margins;

    private String Deco_ReqDispatchIndicator_HasPromotion;

    private String Deco_LeaderTag_ServiceRating;

    private String Deco_LeaderTag_QualityRating;

    private String Deco_LeaderTag_AddedItem;

    private String Deco_LeaderTag_AcceType;

    private String Deco_LeaderTag_QType;

    private String Deco_Template_Thumbnail;

    private String Deco_Template_DesignStyle;

    private String Deco_Template_Id;

    public String getDeco_ReqDispatchIndicator_3MonthGrade() {
        return Deco_ReqDispatchIndicator_3MonthGrade;
    }

    public void setDeco_ReqDispatchIndicator_3MonthGrade(String deco_ReqDispatchIndicator_3MonthGrade) {
        Deco_ReqDispatchIndicator_3MonthGrade = deco_ReqDispatchIndicator_3MonthGrade;
    }

    public String getDeco_ReqDispatchIndicator_Complaint() {
        return Deco_ReqDispatchIndicator_Complaint;
    }

    public void setDeco_ReqDispatchIndicator_Complaint(String deco_ReqDispatchIndicator_Complaint) {
        Deco_ReqDispatchIndicator_Complaint = deco_ReqDispatchIndicator_Complaint;
    }

    public String getDeco_ReqDispatchIndicator_Margins() {
        return Deco_ReqDispatchIndicator_Margins;
    }

    public void setDeco_ReqDispatchIndicator_Margins(String deco_ReqDispatchIndicator_Margins) {
        Deco_ReqDispatchIndicator_Margins = deco_ReqDispatchIndicator_Margins;
    }

    public String getDeco_ReqDispatchIndicator_HasPromotion() {
        return Deco_ReqDispatchIndicator_HasPromotion;
    }

    public void setDeco_ReqDispatchIndicator_HasPromotion(String deco_ReqDispatchIndicator_HasPromotion) {
        Deco_ReqDispatchIndicator_HasPromotion = deco_ReqDispatchIndicator_HasPromotion;
    }

    public String getDeco_LeaderTag_ServiceRating() {
        return Deco_LeaderTag_ServiceRating;
    }

    public void setDeco_LeaderTag_ServiceRating(String deco_LeaderTag_ServiceRating) {
        Deco_LeaderTag_ServiceRating = deco_LeaderTag_ServiceRating;
    }

    public String getDeco_LeaderTag_QualityRating() {
        return Deco_LeaderTag_QualityRating;
    }

    public void setDeco_LeaderTag_QualityRating(String deco_LeaderTag_QualityRating) {
        Deco_LeaderTag_QualityRating = deco_LeaderTag_QualityRating;
    }

    public String getDeco_LeaderTag_AddedItem() {
        return Deco_LeaderTag_AddedItem;
    }

    public void setDeco_LeaderTag_AddedItem(String deco_LeaderTag_AddedItem) {
        Deco_LeaderTag_AddedItem = deco_LeaderTag_AddedItem;
    }

    public String getDeco_LeaderTag_AcceType() {
        return Deco_LeaderTag_AcceType;
    }

    public void setDeco_LeaderTag_AcceType(String deco_LeaderTag_AcceType) {
        Deco_LeaderTag_AcceType = deco_LeaderTag_AcceType;
    }

    public String getDeco_LeaderTag_QType() {
        return Deco_LeaderTag_QType;
    }

    public void setDeco_LeaderTag_QType(String deco_LeaderTag_QType) {
        Deco_LeaderTag_QType = deco_LeaderTag_QType;
    }

    public String getDeco_Template_Thumbnail() {
        return Deco_Template_Thumbnail;
    }

    public void setDeco_Template_Thumbnail(String deco_Template_Thumbnail) {
        Deco_Template_Thumbnail = deco_Template_Thumbnail;
    }

    public String getDeco_Template_DesignStyle() {
        return Deco_Template_DesignStyle;
    }

    public void setDeco_Template_DesignStyle(String deco_Template_DesignStyle) {
        Deco_Template_DesignStyle = deco_Template_DesignStyle;
    }

    public String getDeco_Template_Id() {
        return Deco_Template_Id;
    }

    public void setDeco_Template_Id(String deco_Template_Id) {
        Deco_Template_Id = deco_Template_Id;
    }

    public String getProduct_type() {
        return product_type;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    public String getSource() {
        return source;
    }

    /**
     * source, product_type and payMethod are independent Strings; payMethod is not linked to
     * mPaymentList, and setting one leaves the other untouched.
     */
    public void setSource(String source) {
        this.source = source;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }
}
