/*
 * Plain bean with a display type, a size support type and a list of sizes, without a site id.
 */
package com.baidu.beidou.tool.vo;

import java.util.List;

/**
 * 站点对应的尺寸集合信息
 * 
 * 
 */
public class SizeInfo {
    // 站点displayType
    private int displayType;
    
    // 站点对应的尺寸支持类型
    private int supportType;
    
    // 站点对应的尺寸集合
    private List<Integer> sizeList;

    public int getSupportType() {
        return supportType;
    }

    public void setSupportType(int supportType) {
        this.supportType = supportType;
    }

    public List<Integer> getSizeList() {
        return sizeList;
    }

    /**
     * The list is kept by reference, not copied, so later changes to the caller's list show here.
     */
    public void setSizeList(List<Integer> sizeArray) {
        this.sizeList = sizeArray;
    }

    public int getDisplayType() {
        return displayType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }
}
