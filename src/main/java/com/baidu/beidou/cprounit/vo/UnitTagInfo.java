/*
 * Mutable bean tying one unit to its tags, keyed by tag number with an Integer value, together
 * with its user and material id and version.
 */
package com.baidu.beidou.cprounit.vo;

import java.util.Map;

/**
 * Tags of one unit (tag number to value) with its user and material id and version.
 */
public class UnitTagInfo {
    /**
     * unitId is boxed and may be null, while userId, mcId and mcVersionId are primitives that read
     * 0 when unset.
     */
    private Long unitId;
    private int userId;
    private long mcId;
    private int mcVersionId;
    private Map<Integer,Integer> unitTags;

    public Long getUnitId() {
        return unitId;
    }

    public void setUnitId(Long unitId) {
        this.unitId = unitId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public long getMcId() {
        return mcId;
    }

    public void setMcId(long mcId) {
        this.mcId = mcId;
    }

    public int getMcVersionId() {
        return mcVersionId;
    }

    public void setMcVersionId(int mcVersionId) {
        this.mcVersionId = mcVersionId;
    }

    public Map<Integer,Integer> getUnitTags() {
        return unitTags;
    }

    /**
     * Stores the given map reference as it is, so later changes to that map by the caller show
     * through getUnitTags.
     */
    public void setUnitTags(Map<Integer,Integer> unitTags) {
        this.unitTags = unitTags;
    }
}
