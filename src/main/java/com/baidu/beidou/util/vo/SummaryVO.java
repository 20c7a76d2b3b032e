/*
 * Pairs a count with an array of sample names; the count is set separately and need not equal the
 * array length.
 */
package com.baidu.beidou.util.vo;

import java.io.Serializable;

/**
 * A count with a few sample names.
 */
public class SummaryVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private int count;
    /**
     * Held by reference; the setter and getter do not copy it.
     */
    private String[] desc;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String[] getDesc() {
        return desc;
    }

    public void setDesc(String[] desc) {
        this.desc = desc;
    }
}
