/*
 * Holds the four parts of one template element and the element's PC and wireless target URLs, all
 * as strings. The accessors pass each value through unchanged.
 */
package com.baidu.beidou.cprounit.bo;

/**
 * One parsed element of a smart idea template config, with its target urls.
 */
public class TemplateElementInfo {
    private String name;
    /**
     * The index is a String, so ordering by it is textual: "10" sorts before "9" unless a caller
     * parses it to a number first.
     */
    private String index;
    private String value;
    private String literal;
    /**
     * targetUrl and wirelessTargetUrl are independent. Nothing here copies one from the other when
     * only one is set.
     */
    private String targetUrl;
    private String wirelessTargetUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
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
}
