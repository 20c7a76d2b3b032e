/*
 * Holds a product filter with its conditions as a list of ProductFilterCondition objects instead
 * of one string, alongside the filter id, user, plan, group and isEmpty flag.
 */
package com.baidu.beidou.cprogroup.bo;

import com.baidu.beidou.cprogroup.vo.ProductFilterCondition;

import java.io.Serializable;
import java.util.List;

/**
 * A product filter with its conditions parsed.
 */
public class SmartIdeaProductFilterVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    /**
     * A primitive int, so an unset user reads 0, while the other ids are boxed and stay null.
     */
    private int userId;

    private Integer planId;

    private Integer groupId;

    private Integer isEmpty;

    private List<ProductFilterCondition> filterCondition;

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

    public Integer getPlanId() {
        return planId;
    }

    public void setPlanId(Integer planId) {
        this.planId = planId;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public Integer getIsEmpty() {
        return isEmpty;
    }

    public void setIsEmpty(Integer isEmpty) {
        this.isEmpty = isEmpty;
    }

    public List<ProductFilterCondition> getFilterCondition() {
        return filterCondition;
    }

    public void setFilterCondition(List<ProductFilterCondition> filterCondition) {
        // The list is kept by reference, not copied, so later changes to it, or to the list
        // returned by getFilterCondition, show up in this object.
        this.filterCondition = filterCondition;
    }
}
