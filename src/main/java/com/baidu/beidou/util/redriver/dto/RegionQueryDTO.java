package com.baidu.beidou.util.redriver.dto;

import java.io.Serializable;
import java.util.List;

/**
 * Region part of an RE query: {select, regionList}; select is turned off when the list is empty.
 */
public class RegionQueryDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private boolean select = true;
    private List<Integer> regionList;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public List<Integer> getRegionList() {
        return regionList;
    }

    public void setRegionList(List<Integer> regionList) {
        this.regionList = regionList;
    }
}
