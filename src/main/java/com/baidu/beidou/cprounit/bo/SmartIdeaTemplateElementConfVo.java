/*
 * Carries a group's template config with its elements held as a list of TemplateElementInfo rather
 * than the single string kept in SmartIdeaTemplateElementConf. The id, plan, group and template
 * fields mirror that row, and all accessors pass values through unchanged.
 */
package com.baidu.beidou.cprounit.bo;

import java.util.List;

/**
 * The smart idea template config of a group, its elements parsed.
 */
public class SmartIdeaTemplateElementConfVo {
    private Long id;
    /**
     * userId, planId and groupId are primitive ints and read as 0 when unset. id and templateId
     * are boxed and read as null.
     */
    private int userId;
    private int planId;
    private int groupId;
    private Integer templateId;
    /**
     * Null until set. The setter keeps the caller's list reference, so later changes to that list
     * show through this object.
     */
    private List<TemplateElementInfo> templateElementInfoList;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getPlanId() {
        return planId;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public Integer getTemplateId() {
        return templateId;
    }

    public void setTemplateId(Integer templateId) {
        this.templateId = templateId;
    }

    public List<TemplateElementInfo> getTemplateElementInfoList() {
        return templateElementInfoList;
    }

    public void setTemplateElementInfoList(List<TemplateElementInfo> templateElementInfoList) {
        this.templateElementInfoList = templateElementInfoList;
    }
}
