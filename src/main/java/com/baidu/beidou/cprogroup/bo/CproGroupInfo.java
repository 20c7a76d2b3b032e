package com.baidu.beidou.cprogroup.bo;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 服务于CproGroup主类，从CproGroup中剥离出的不常用信息内容对应实体
 * 
 */
public class CproGroupInfo implements Serializable {

    /**
     * version UID SID
     */
    private static final long serialVersionUID = -7451214078909916296L;


    /**
     * 字段名：groupid
     * 类型：Integer(List)
     * 
     */
    private Integer groupId;

    private Integer userId;

    /**
     * 俗称CMP level
     * 字段名：price
     * 类型：Integer, 保存，更新
     * 
     * fetch=join
     */
    private Integer price;

    /**
     * 字段名：is_all_region
     * 类型：Integer, 保存，更新
     * 
     */
    private Integer isAllRegion;

    /**
     * 字段名：reg_sum
     * 类型：Integer, 保存，更新
     */
    private Integer regSum;

    /**
     * 字段名：reg_list_str
     * 类型：String, 保存，更新
     * 
     */
    private String regListStr;
    
    /**
     * 该推广单元计算出的系统定向地域
     */
    private String sysRegListStr = "";

    /**
     * 字段名：is_all_site
     * 类型：Integer, 保存，更新
     * 
     */
    private Integer isAllSite;

    /**
     * 字段名：site_trade_list_str
     * 类型：String, 保存，更新
     * 
     */
    private String siteTradeListStr;

    /**
     * 字段名：site_list_str
     * 类型：String, 保存，更新
     * 
     */
    private String siteListStr;
    
    /**
     * 字段名：site_sum
     * 类型：Integer, 保存，更新
     * 
     */
    private Integer siteSum;
    
    /**
     * 不是属性，CMP level计算得到，转为Double
     * 
     * 单位是分,直接除以100之后的，是cmp_level这个单位
     */
    private Double priceCent;
    
    /**
     * 俗称CPT level
     * 
     * 字段名：cmpLevel
     * 类型：Integer, 保存，更新
     * 
     */
    private Integer cmpLevel = 0;
    
    /**
    *
    * 字段名：genderInfo
    * 类型：Integer, 保存，更新
    * 对应关联的CproGenderInfo实体的id值
    * 
    */
    private Integer genderInfo = 0;
    
    /**
    *
    * 字段名：mediaLevel
    * 类型：Integer, 保存，更新
    * 
    */
    private Integer mediaLevel = 0;
    
    /**
     * 0:标准,1:创意自动拓展, 2:anchor
     */
    private Integer attachMask = 0;
    
    private Long attachUbmcId = 0L;
    
    private Integer attachUbmcVersionId = 0;
    
    /**
     * 属性分类：rel映射
     * 添加一级--CproGroup属性
     * 
     */
    private CproGroup group;


    /**
     * default ctor, required for all DAO/hibernate supports.
     */
    public CproGroupInfo() {
        // no-op
    }
    
    /**
     * 排除主键的全参数ctor.
     * 
     * @param price
     * @param isAllRegion
     * @param regListStr .
     * @param regSum
     * @param isAllSite .
     * @param siteTradeListStr .
     * @param siteListStr .
     * @param siteSum
     * @param group .
     */
    public CproGroupInfo(
            Integer price, Integer isAllRegion, String regListStr, Integer regSum,
            Integer isAllSite, String siteTradeListStr, String siteListStr, Integer siteSum,
            Integer cmpLevel, Integer attachMask, Long attachUbmcId, 
            Integer attachUbmcVersionId, CproGroup group) {
        
        // groupId and userId are not set by this constructor. sysRegListStr keeps "", and
        // genderInfo and mediaLevel keep 0. Passing a null cmpLevel replaces its default of 0 with
        // null.
        super();
        this.price = price;
        this.isAllRegion = isAllRegion;
        this.regListStr = regListStr;
        this.isAllSite = isAllSite;
        this.siteTradeListStr = siteTradeListStr;
        this.siteListStr = siteListStr;
        this.regSum = regSum;
        this.siteSum = siteSum;
        this.cmpLevel = cmpLevel;
        this.attachMask = attachMask;
        this.attachUbmcId = attachUbmcId;
        this.attachUbmcVersionId = attachUbmcVersionId;
        this.group = group;
    }
    
    /**
     * @return the groupId.
     */
    public Integer getGroupId() {
        
        return groupId;
    }
    
    /**
     * @param theGroupId the groupId to set.
     */
    public void setGroupId(Integer theGroupId) {
        
        groupId = theGroupId;
    }

    /**
     * @return the price.
     */
    public Integer getPrice() {
        
        return price;
    }
    
    /**
     * @param thePrice the price to set.
     */
    public void setPrice(Integer thePrice) {
        
        price = thePrice;
    }
    
    /**
     * @return the isAllRegion.
     */
    public Integer getIsAllRegion() {
        
        return isAllRegion;
    }
    
    /**
     * @param theIsAllRegion the isAllRegion to set.
     */
    public void setIsAllRegion(Integer theIsAllRegion) {
        
        isAllRegion = theIsAllRegion;
    }
    
    /**
     * @return the regListStr.
     */
    public String getRegListStr() {
        
        return regListStr;
    }
    
    /**
     * @param theRegListStr the regListStr to set.
     */
    public void setRegListStr(String theRegListStr) {
        
        regListStr = theRegListStr;
    }
    
    /**
     * @return the isAllSite.
     */
    public Integer getIsAllSite() {
        
        return isAllSite;
    }
    
    /**
     * @param theIsAllSite the isAllSite to set.
     */
    public void setIsAllSite(Integer theIsAllSite) {
        
        isAllSite = theIsAllSite;
    }
    
    /**
     * @return the siteTradeListStr.
     */
    public String getSiteTradeListStr() {
        
        return siteTradeListStr;
    }
    
    /**
     * @param theSiteTradeListStr the siteTradeListStr to set.
     */
    public void setSiteTradeListStr(String theSiteTradeListStr) {
        
        siteTradeListStr = theSiteTradeListStr;
    }
    
    /**
     * @return the siteListStr.
     */
    public String getSiteListStr() {
        
        return siteListStr;
    }
    
    /**
     * @param theSiteListStr the siteListStr to set.
     */
    public void setSiteListStr(String theSiteListStr) {
        
        siteListStr = theSiteListStr;
    }

    /**
     * @return the regSum.
     */
    public Integer getRegSum() {
        
        return regSum;
    }
    
    /**
     * @param theRegSum the regSum to set.
     */
    public void setRegSum(Integer theRegSum) {
        
        regSum = theRegSum;
    }
    
    /**
     * @return the siteSum.
     */
    public Integer getSiteSum() {
        
        return siteSum;
    }
    
    /**
     * @param theSiteSum the siteSum to set.
     */
    public void setSiteSum(Integer theSiteSum) {
        
        siteSum = theSiteSum;
    }
    
    /**
     * @return the group.
     */
    public CproGroup getGroup() {
        
        return group;
    }
    
    /**
     * @param theGroup the group to set.
     */
    public void setGroup(CproGroup theGroup) {
        
        group = theGroup;
    }
    
    /**
     * @return the priceCent.
     */
    public Double getPriceCent() {
        
        // The value is derived from price on every call, so it always follows setPrice. A price of
        // 250 gives 2.5, since dividing by 100.0 keeps the fraction. A null price throws
        // NullPointerException.
        return getPrice().intValue() / 100.0;
    }

    
    /**
     * @param priceCent the priceCent to set.
     */
    public void setPriceCent(Double priceCent) {
    
        this.priceCent = priceCent;
    }
    
    /**
     * @return the cmpLevel.
     */
    public Integer getCmpLevel() {
    
        return cmpLevel;
    }
    
    /**
     * @param cmpLevel the cmpLevel to set.
     */
    public void setCmpLevel(Integer cmpLevel) {
    
        this.cmpLevel = cmpLevel;
    }
    
    /**
     * @return the genderInfo.
     */
    public Integer getGenderInfo() {
    
        return genderInfo;
    }
    
    /**
     * @param genderInfo the genderInfo to set.
     */
    public void setGenderInfo(Integer genderInfo) {
    
        this.genderInfo = genderInfo;
    }
    
    /**
     * @return the mediaLevel.
     */
    public Integer getMediaLevel() {
    
        return mediaLevel;
    }
    
    /**
     * @param mediaLevel the mediaLevel to set.
     */
    public void setMediaLevel(Integer mediaLevel) {
    
        this.mediaLevel = mediaLevel;
    }
    
    /**
     * @return .
     */
    public Integer getUserId() {

        return userId;
    }

    /**
     * @param userId .
     */
    public void setUserId(Integer userId) {

        this.userId = userId;
    }
    
    /**
     * @return the attachMask.
     */
    public Integer getAttachMask() {
    
        return attachMask;
    }
    
    /**
     * @param attachMask the attachMask to set.
     */
    public void setAttachMask(Integer attachMask) {
    
        this.attachMask = attachMask;
    }
    
    /**
     * @return the attachUbmcId.
     */
    public Long getAttachUbmcId() {
    
        return attachUbmcId;
    }
    
    /**
     * @param attachUbmcId the attachUbmcId to set.
     */
    public void setAttachUbmcId(Long attachUbmcId) {
    
        this.attachUbmcId = attachUbmcId;
    }
    
    /**
     * @return the attachUbmcVersionId.
     */
    public Integer getAttachUbmcVersionId() {
    
        return attachUbmcVersionId;
    }
    
    /**
     * @param attachUbmcVersionId the attachUbmcVersionId to set.
     */
    public void setAttachUbmcVersionId(Integer attachUbmcVersionId) {
    
        this.attachUbmcVersionId = attachUbmcVersionId;
    }

    /**
     * Getter method for property <tt>sysRegListStr</tt>.
     *
     * @return property value of sysRegListStr
     */
    public String getSysRegListStr() {
    
        return sysRegListStr;
    }

    /**
     * Setter method for property <tt>sysRegListStr</tt>.
     *
     * @param sysRegListStr value to be assigned to property sysRegListStr
     */
    public void setSysRegListStr(String sysRegListStr) {
    
        this.sysRegListStr = sysRegListStr;
    }

    /**
     *
     * @return string value
     * @see java.lang.Object#toString()
     */
    public String toString() {

        StringBuffer buffer = new StringBuffer();

        buffer.append(getClass().getName()).append("@").append(
                Integer.toHexString(hashCode())).append(" [");
        // Prints only class name, hash and groupId. The hash depends on groupId alone, so
        // instances with equal ids print the same hex.
        buffer.append("groupId").append("='").append(getGroupId()).append("' ");
        buffer.append("]");

        return buffer.toString();
    }

    /**
     *
     * @param other another object to be compared.
     * @return if the compared object equals to this object
     * @see java.lang.Object#equals(java.lang.Object)
     */

    public boolean equals(Object other) {

        if ((this == other)) {
            return true;
        }
        if ((other == null)) {
            return false;
        }
        if (!(other instanceof CproGroupInfo)) {
            return false;
        }
        CproGroupInfo castOther = (CproGroupInfo) other;
        // Identity is groupId alone, matching CproGroup. Two infos with null ids count as equal.
        return ((this.getGroupId() == castOther.getGroupId()) || (this
                .getGroupId() != null
                && castOther.getGroupId() != null && this.getGroupId().equals(
                castOther.getGroupId())));
    }

    /**
     *
     * @return hash code
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {

        int result = 17;

        // Hashes groupId only, to agree with equals. A null id gives 629.
        result = 37 * result
                + (getGroupId() == null ? 0 : this.getGroupId().hashCode());
        return result;
    }

    /**
     * 根据info的列表，按group id汇成map
     * 
     * @param groupInfos .
     * @return .
     */
    public final static Map<Integer, CproGroupInfo> load2Map(List<CproGroupInfo> groupInfos) {

        if (groupInfos == null || groupInfos.size() == 0) {

            // Immutable empty map for null or empty input; callers must not add to it.
            return Collections.emptyMap();
        }

        Map<Integer, CproGroupInfo> map = new HashMap<Integer, CproGroupInfo>();
        for (CproGroupInfo object : groupInfos) {

            // A null element throws NullPointerException here. When groupIds repeat, the later
            // info replaces the earlier one, and a null groupId becomes the HashMap null key.
            map.put(object.getGroupId(), object);
        }

        return map;
    }
}
