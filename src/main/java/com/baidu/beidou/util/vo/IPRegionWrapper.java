/*
 * Holds one IP range, with start and end kept as strings, together with the id and name of its
 * first- and second-level region. All six values come in through the single constructor and can be
 * changed through setters; toString lists them by name.
 */
package com.baidu.beidou.util.vo;

import java.io.Serializable;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * <pre>
 * IP段及其所属一级、二级地域的wrapper
 * </pre>
 */
public class IPRegionWrapper implements Serializable{

    private static final long serialVersionUID = -493394643566991925L;

    /**
     * The bounds are only stored as text; nothing here parses them or checks their order.
     */
    private String startIpStr;
    private String endIpStr;
    /**
     * Region ids are primitive ints and cannot be null, unlike the region names.
     */
    private int firstRegionId;
    private String firstRegionName;
    private int secondRegionId;
    private String secondRegionName;
    
    /**
     * No no-argument constructor is declared, so every instance needs all six values, given in
     * field order.
     */
    public IPRegionWrapper(String startIpStr, String endIpStr, int firstRegionId,
            String firstRegionName, int secondRegionId, String secondRegionName) {
        super();
        this.startIpStr = startIpStr;
        this.endIpStr = endIpStr;
        this.firstRegionId = firstRegionId;
        this.firstRegionName = firstRegionName;
        this.secondRegionId = secondRegionId;
        this.secondRegionName = secondRegionName;
    }
    
    public String getStartIpStr() {
        return startIpStr;
    }
    public void setStartIpStr(String startIpStr) {
        this.startIpStr = startIpStr;
    }
    public String getEndIpStr() {
        return endIpStr;
    }
    public void setEndIpStr(String endIpStr) {
        this.endIpStr = endIpStr;
    }
    public int getFirstRegionId() {
        return firstRegionId;
    }
    public void setFirstRegionId(int firstRegionId) {
        this.firstRegionId = firstRegionId;
    }
    public String getFirstRegionName() {
        return firstRegionName;
    }
    public void setFirstRegionName(String firstRegionName) {
        this.firstRegionName = firstRegionName;
    }
    public int getSecondRegionId() {
        return secondRegionId;
    }
    public void setSecondRegionId(int secondRegionId) {
        this.secondRegionId = secondRegionId;
    }
    public String getSecondRegionName() {
        return secondRegionName;
    }
    public void setSecondRegionName(String secondRegionName) {
        this.secondRegionName = secondRegionName;
    }

    @Override
    public String toString() {
        // DEFAULT_STYLE yields the class name and identity hash followed by name=value pairs in
        // square brackets.
        return new ToStringBuilder(this, ToStringStyle.DEFAULT_STYLE)
            .append("startIpStr", startIpStr)
            .append("endIpStr", endIpStr)
            .append("firstRegionId", firstRegionId)
            .append("firstRegionName", firstRegionName)
            .append("secondRegionId", secondRegionId)
            .append("secondRegionName", secondRegionName).toString();
    }

}
