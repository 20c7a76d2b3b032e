/*
 * Row of group_atright_info, keyed by groupid, holding a group's business-keyword text and its
 * referral URL. Unlike the two text fields, planId carries no @Column annotation. The accessors
 * only store and return values and validate nothing.
 */
package com.baidu.beidou.atright.bo;

import com.baidu.beidou.common.annotation.Column;
import com.baidu.beidou.common.annotation.Table;
import com.baidu.beidou.common.bo.UserObject;

import java.io.Serializable;

@Table(db = "beidou", name = "group_atright_info", keyColumn = "groupid", shardCount = 1)
public class GroupAtRightInfo extends UserObject<Integer> implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Set and read only through setPlanId and getPlanId here.
     */
    private int planId;

    // 行业+关键词
    @Column("business_keywords")
    private String businessKeywords;

    // 网站url
    @Column("refer_url")
    private String referUrl;

    public String getBusinessKeywords() {
        return businessKeywords;
    }

    public void setBusinessKeywords(String businessKeywords) {
        this.businessKeywords = businessKeywords;
    }

    public String getReferUrl() {
        return referUrl;
    }

    public void setReferUrl(String referUrl) {
        this.referUrl = referUrl;
    }

    public int getPlanId() {
        return planId;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

}
