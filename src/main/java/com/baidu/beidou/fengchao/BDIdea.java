/*
 * Holder for one creative's title, two description lines, display URL and target URL. It has plain
 * getters and setters and a toString built by reflection.
 */
package com.baidu.beidou.fengchao;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;

/**
 * 封装获取到的百度推广创意信息
 */
public class BDIdea {

    private String titie;
    private String desc1;
    private String desc2;
    private String showurl;
    private String url;

    public String getTitie() {
        return titie;
    }

    public void setTitie(String titie) {
        this.titie = titie;
    }

    public String getDesc1() {
        return desc1;
    }

    public void setDesc1(String desc1) {
        this.desc1 = desc1;
    }

    public String getDesc2() {
        return desc2;
    }

    public void setDesc2(String desc2) {
        this.desc2 = desc2;
    }

    public String getShowurl() {
        return showurl;
    }

    public void setShowurl(String showurl) {
        this.showurl = showurl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // ReflectionToStringBuilder lists every field by reflection, so fields added later appear
        // in the output without any change here.
        return ReflectionToStringBuilder.toString(this);
    }
}
