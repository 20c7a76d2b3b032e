/*
 * Serializable history record of names and one price; the array is stored and returned as the same
 * reference.
 */
package com.baidu.beidou.cprogroup.vo;

import java.io.Serializable;

/**
 * Names and price (cents) recorded in operation history.
 */
public class GroupNamePriceOptVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String[] name;

    /**
     * Boxed, so it stays null when no price was recorded.
     */
    private Integer price;

    public String[] getName() {
        return name;
    }

    public void setName(String[] name) {
        this.name = name;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }
}
