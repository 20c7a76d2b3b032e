package com.baidu.beidou.cprounit.service;

import com.baidu.beidou.util.FilterUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Conditions of a unit list: group, part of the title, state. getFilter gives them as HQL
 * (" AND ..." clauses on the given alias of a Unit entity), getParameters their values in the
 * same order.
 */
public class UnitMgrFilter {

    private Integer groupid;
    private String title;
    private Integer viewState;

    public String getFilter(String alias) {
        StringBuilder hql = new StringBuilder();
        if (groupid != null) {
            hql.append(" AND ").append(alias).append(".group.groupId = ? ");
        }
        if (title != null && title.length() > 0) {
            hql.append(" AND ").append(alias).append(".material.title like ? ");
        }
        if (viewState != null) {
            hql.append(" AND ").append(alias).append(".state = ? ");
        }
        return hql.toString();
    }

    /**
     * @return a new list of the values of the conditions getFilter writes
     */
    public List<Object> getParameters() {
        List<Object> params = new ArrayList<Object>();
        if (groupid != null) {
            params.add(groupid);
        }
        if (title != null && title.length() > 0) {
            params.add("%" + FilterUtils.transferSpecialInSql(title) + "%");
        }
        if (viewState != null) {
            params.add(viewState);
        }
        return params;
    }

    public Integer getGroupid() {
        return groupid;
    }

    public void setGroupid(Integer groupid) {
        this.groupid = groupid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getViewState() {
        return viewState;
    }

    public void setViewState(Integer viewState) {
        this.viewState = viewState;
    }
}
