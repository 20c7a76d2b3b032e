/*
 * Plain bean holding one site's id, display type, size support type and list of sizes. It is
 * SizeInfo plus siteId, but here the support-type property is spelled suportType, so the two
 * classes do not match field for field by name.
 */
package com.baidu.beidou.tool.vo;

import java.util.List;

/**
 * 站点对应的尺寸集合信息
 * 
 * 
 */
public class SiteSizeInfo {
    // 站点displayType
    private int displayType;
    // 站点id
    private int siteId;
    // 站点对应的尺寸支持类型
    private int suportType;
    // 站点对应的尺寸集合
    private List<Integer> sizeList;

    public int getSiteId() {
        return siteId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public int getSuportType() {
        return suportType;
    }

    public void setSuportType(int suportType) {
        this.suportType = suportType;
    }

    public List<Integer> getSizeList() {
        return sizeList;
    }

    public void setSizeList(List<Integer> sizeList) {
        this.sizeList = sizeList;
    }

    public int getDisplayType() {
        return displayType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }
}
