/*
 * Serializable demographic summary for one site: gender and age values as integer lists and
 * province figures as key/value entries, each list set and returned by reference.
 */
package com.baidu.beidou.cprogroup.vo;

import java.io.Serializable;
import java.util.List;

/**
 * Gender, age and province shares of a site.
 */
public class SiteIndexInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private int siteId;

    private List<Integer> genderList;

    private List<Integer> ageList;

    /**
     * Each BDSiteInfoIntegerEntry pairs an int key with an int value, such as a province id and
     * its count as that class's doc describes.
     */
    private List<BDSiteInfoIntegerEntry> provinceStatList;

    public int getSiteId() {
        return siteId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public List<Integer> getGenderList() {
        return genderList;
    }

    public void setGenderList(List<Integer> genderList) {
        this.genderList = genderList;
    }

    public List<Integer> getAgeList() {
        return ageList;
    }

    public void setAgeList(List<Integer> ageList) {
        this.ageList = ageList;
    }

    public List<BDSiteInfoIntegerEntry> getProvinceStatList() {
        return provinceStatList;
    }

    public void setProvinceStatList(List<BDSiteInfoIntegerEntry> provinceStatList) {
        this.provinceStatList = provinceStatList;
    }
}
