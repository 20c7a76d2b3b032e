/*
 * Holds one system icon's id, trade ids and names, purpose and tags, as loaded to build the
 * recommendation index. Its ordering compares only the first-level trade name, which lets the
 * loaded list be sorted and then binary-searched by trade.
 */
package com.baidu.beidou.cprounit.icon.recommand.impl;

import java.util.List;

public class IconInfo implements Comparable<IconInfo> {

    private String mcId;
    private int firstTradeId = -1;
    private int secondTradeId = -1;
    private String firstTradeName = "";
    private String secondTradeName = "";
    private String purposeName = "";
    private List<String> tags;

    /**
     * Icons with the same first-level trade compare as 0 whatever their other fields. A binary
     * search therefore lands on any one of them, and callers must scan both ways for the rest.
     */
    @Override
    public int compareTo(IconInfo other) {
        int res = 0;
        res = firstTradeName.compareTo(other.firstTradeName);
        return res;
    }

    @Override
    public String toString() {
        StringBuilder ret = new StringBuilder();
        ret.append(mcId).append(", ").append(firstTradeName).append(", ").append(secondTradeName).append(", ").append(purposeName).append(", ").append(tags);
        return ret.toString();
    }

    public String getFirstTradeName() {
        return firstTradeName;
    }

    /**
     * Null is stored as an empty string here and in the other name setters, so comparisons and
     * equals calls on the names never see null.
     */
    public void setFirstTradeName(String firstTradeName) {
        if (null == firstTradeName) {
            this.firstTradeName = "";
        } else {
            this.firstTradeName = firstTradeName;
        }
    }

    public String getSecondTradeName() {
        return secondTradeName;
    }

    public void setSecondTradeName(String secondTradeName) {
        if (null == secondTradeName) {
            this.secondTradeName = "";
        } else {
            this.secondTradeName = secondTradeName;
        }
    }

    public String getPurposeName() {
        return purposeName;
    }

    public void setPurposeName(String purposeName) {
        if (null == purposeName) {
            this.purposeName = "";
        } else {
            this.purposeName = purposeName;
        }
    }

    public List<String> getTags() {
        return tags;
    }

    /**
     * Tags may stay null; the index build checks for that before reading them.
     */
    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public int getFirstTradeId() {
        return firstTradeId;
    }

    public void setFirstTradeId(int firstTradeId) {
        this.firstTradeId = firstTradeId;
    }

    public int getSecondTradeId() {
        return secondTradeId;
    }

    public void setSecondTradeId(int secondTradeId) {
        this.secondTradeId = secondTradeId;
    }

    public String getMcId() {
        return mcId;
    }

    public void setMcId(String mcId) {
        this.mcId = mcId;
    }
}
