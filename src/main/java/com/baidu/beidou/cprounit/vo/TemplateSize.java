/*
 * Mutable bean of one template size; all three fields are primitive ints, so unset values read as
 * 0.
 */
package com.baidu.beidou.cprounit.vo;

/**
 * A size of a smart idea template.
 */
public class TemplateSize {
    private int width;
    private int height;
    private int groupType;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }
}
