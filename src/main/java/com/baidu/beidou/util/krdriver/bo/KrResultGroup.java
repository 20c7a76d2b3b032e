/*
 * Groups result items under one rsn1 id and name, both set by the constructor. The items list
 * starts empty, and getItems hands out the list itself, so callers add items to it directly and
 * KrResult.getTotalSize counts them.
 */
package com.baidu.beidou.util.krdriver.bo;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * 推荐词结果组实体类
 * 
 * 
 */
public class KrResultGroup {

    public KrResultGroup(int rsn1id, String rsn1) {
        super();
        this.rsn1id = rsn1id;
        this.rsn1 = rsn1;
    }

    private int rsn1id;
    private String rsn1;
    /**
     * setItems replaces this list; passing null makes KrResult.getTotalSize throw.
     */
    private List<KrResultItem> items = new ArrayList<KrResultItem>();

    public int getRsn1id() {
        return rsn1id;
    }

    public void setRsn1id(int rsn1id) {
        this.rsn1id = rsn1id;
    }

    public String getRsn1() {
        return rsn1;
    }

    public void setRsn1(String rsn1) {
        this.rsn1 = rsn1;
    }

    public List<KrResultItem> getItems() {
        return items;
    }

    public void setItems(List<KrResultItem> items) {
        this.items = items;
    }

    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
    }
}
