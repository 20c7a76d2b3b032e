/*
 * Mutable bean for one draft unit row to be deleted: its id, owner userId, wid, wuliaoType and
 * material mcId with mcVersionId, each filled through a setter.
 */
package com.baidu.beidou.cprounit.vo;

/**
 * A draft unit row found by the cleanup of old drafts.
 */
public class TmpUnitToDeleteItem {
    private long id;
    private int userId;
    private long wid;
    /**
     * wuliaoType is the only boxed field, so it alone can be null; the long and int fields read as
     * 0 when unset.
     */
    private Integer wuliaoType;
    private long mcId;
    private int mcVersionId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public long getWid() {
        return wid;
    }

    public void setWid(long wid) {
        this.wid = wid;
    }

    public Integer getWuliaoType() {
        return wuliaoType;
    }

    public void setWuliaoType(Integer wuliaoType) {
        this.wuliaoType = wuliaoType;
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
}
