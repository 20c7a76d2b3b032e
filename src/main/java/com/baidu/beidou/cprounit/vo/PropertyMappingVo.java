/*
 * Mutable bean for one element of a smart idea template, filled through setters; toDbString
 * flattens part of it into a comma joined string.
 */
package com.baidu.beidou.cprounit.vo;

/**
 * One element of a smart idea template: name, index, value, literal and its urls.
 */
public class PropertyMappingVo {
    private String name;
    /**
     * index is a primitive int, so an unset index reads as 0.
     */
    private int index;
    private String value;
    private String literal;
    private String targetUrl;
    private String wirelessTargetUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getLiteral() {
        return literal;
    }

    public void setLiteral(String literal) {
        this.literal = literal;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getWirelessTargetUrl() {
        return wirelessTargetUrl;
    }

    public void setWirelessTargetUrl(String wirelessTargetUrl) {
        this.wirelessTargetUrl = wirelessTargetUrl;
    }

    /**
     * @return "name,index,value,literal", the form kept in
     *         SmartIdeaTemplateElementConf.propertyMapping
     */
    public String toDbString() {
        // Joins name, index, value and literal in that order with plain commas and no escaping;
        // targetUrl and wirelessTargetUrl are left out. For name "title", index 2, value "abc" and
        // literal null the result is "title,2,abc,null", since string concatenation writes a null
        // field as the text null.
        return name + "," + index + "," + value + "," + literal;
    }
}
