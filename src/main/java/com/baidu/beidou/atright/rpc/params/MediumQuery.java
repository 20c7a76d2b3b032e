/*
 * Holds the medium filter sent with a resource estimate request. It is prefilled so an untouched
 * instance is usable: selection on, network selection off, empty trade and domain lists, and level
 * and show type 0.
 */
package com.baidu.beidou.atright.rpc.params;

import java.util.ArrayList;
import java.util.List;

/**
 * @file MediumQuery.java
 * @type MediumQuery
 * @description 秒针资源查询MediumQuery的相关属性信息
 */
public class MediumQuery {
    private boolean select =true;
    private boolean isSelectNetwork = false;
    /**
     * Getters return these very lists and setters keep the caller's list, so later changes on
     * either side are seen by the query. A null passed in replaces the empty default.
     */
    private List<Integer> tradeList = new ArrayList<Integer>();
    private List<String> domainList = new ArrayList<String>();
    private Integer mediumLevel = 0;
    private Integer showType = 0;
    
    public boolean isSelect() {
        return select;
    }
    public void setSelect(boolean select) {
        this.select = select;
    }
    public List<Integer> getTradeList() {
        return tradeList;
    }
    public void setTradeList(List<Integer> tradeList) {
        this.tradeList = tradeList;
    }
    public List<String> getDomainList() {
        return domainList;
    }
    public void setDomainList(List<String> domainList) {
        this.domainList = domainList;
    }
    public Integer getShowType() {
        return showType;
    }
    public void setShowType(Integer showType) {
        this.showType = showType;
    }
    public boolean isSelectNetwork() {
        return isSelectNetwork;
    }
    public void setSelectNetwork(boolean isSelectNetwork) {
        this.isSelectNetwork = isSelectNetwork;
    }
    public Integer getMediumLevel() {
        return mediumLevel;
    }
    public void setMediumLevel(Integer mediumLevel) {
        this.mediumLevel = mediumLevel;
    }
}
