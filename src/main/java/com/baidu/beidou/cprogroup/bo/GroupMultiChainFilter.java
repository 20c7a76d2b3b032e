/*
 * Maps one filter rule of a group to the table named in its Table annotation. On top of UserObject
 * it adds the group, plan, filter type, the rule's content and add/modify times.
 */
package com.baidu.beidou.cprogroup.bo;

import com.baidu.beidou.common.annotation.Column;
import com.baidu.beidou.common.annotation.Table;
import com.baidu.beidou.common.bo.UserObject;

import java.util.Date;

/**
 * Multi-chain filter rule of a group: type 1 word, 2 url.
 */
@Table(db = "beidou", name = "groupmultichainfilter", shardCount = 1, keyColumn = "id")
public class GroupMultiChainFilter extends UserObject<Long> {

    private static final long serialVersionUID = 1L;

    private Integer groupId;

    private Integer planId;

    /**
     * The only field with an explicit Column name, mapping the camel-case field to filter_type;
     * the other fields rely on the mapper's default naming.
     */
    @Column("filter_type")
    private Integer filterType;

    /**
     * Free text whose meaning depends on filterType; no check here ties the two together.
     */
    private String content;

    private Date addTime;

    private Date modTime;

    public Integer getGroupId() {
        return groupId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public Integer getPlanId() {
        return planId;
    }

    public void setPlanId(Integer planId) {
        this.planId = planId;
    }

    public Integer getFilterType() {
        return filterType;
    }

    public void setFilterType(Integer filterType) {
        this.filterType = filterType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Date getAddTime() {
        return addTime;
    }

    public void setAddTime(Date addTime) {
        this.addTime = addTime;
    }

    public Date getModTime() {
        return modTime;
    }

    public void setModTime(Date modTime) {
        this.modTime = modTime;
    }
}
