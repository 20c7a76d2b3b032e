package com.baidu.beidou.cprogroup.vo;

import java.io.Serializable;

/**
 * A key/value pair of site stats, e.g. province id and count.
 */
public class BDSiteInfoIntegerEntry implements Serializable {

    private static final long serialVersionUID = 1L;

    private int key;

    private int value;

    public int getKey() {
        return key;
    }

    public int getValue() {
        return value;
    }

    public BDSiteInfoIntegerEntry(int key, int value) {
        this.key = key;
        this.value = value;
    }
}
