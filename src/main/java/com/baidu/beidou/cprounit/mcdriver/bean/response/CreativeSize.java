/*
 * Plain holder of a size id with its width and height, all primitive ints that default to 0, so an
 * unset size reads as 0 rather than null.
 */
package com.baidu.beidou.cprounit.mcdriver.bean.response;

/**
 * A size of a creative in CreativeDetailResult.
 */
public class CreativeSize {

    private int sizeId;

    private int width;

    private int height;

    public int getSizeId() {
        return sizeId;
    }

    public void setSizeId(int sizeId) {
        this.sizeId = sizeId;
    }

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
}
