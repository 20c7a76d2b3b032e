/*
 * Plain Serializable holder of a system icon's id, its material id and a use count, with no logic.
 */
package com.baidu.beidou.cprounit.icon.bo;

import java.io.Serializable;

/**
 * A system icon (beidouext.systemicons).
 */
public class SystemIcon implements Serializable {
    private static final long serialVersionUID = 16058174388133L;

    private Integer id;
    private Long mcId;
    /**
     * A primitive int, so unlike id and mcId it can't be null and starts at 0.
     */
    private int usedSum;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Long getMcId() {
        return mcId;
    }

    public void setMcId(Long mcId) {
        this.mcId = mcId;
    }

    public int getUsedSum() {
        return usedSum;
    }

    public void setUsedSum(int usedSum) {
        this.usedSum = usedSum;
    }
}
