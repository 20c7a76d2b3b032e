/*
 * Records one material awaiting removal as a serializable bean. It is built either empty or
 * through the four-argument constructor, and the rest is filled through setters. Every field is
 * boxed, so anything never set reads as null.
 */
package com.baidu.beidou.cprounit.bo;

import java.io.Serializable;
import java.util.Date;

/**
 * A material queued for removal from the material server (beidou.delmater).
 */
public class DelMaterial implements Serializable {
    /**
     * Fixed serialization id. Changing it breaks deserialization of instances written under the
     * current value.
     */
    private static final long serialVersionUID = 1742035375303L;

    private Long id;
    private Long unitid;
    private Long wid;
    /**
     * The Date is kept by reference, so a caller that later mutates the Date it passed in also
     * changes this record.
     */
    private Date deltime;
    private Integer mctype;
    private Integer userId;
    private Long mcId;
    private Integer mcVersionId;

    public DelMaterial() {
    }

    /**
     * Fills only the deletion time, the user and the material id and version. id, unitid, wid and
     * mctype stay null until their setters run.
     */
    public DelMaterial(Date deltime, Integer userId, Long mcId, Integer mcVersionId) {
        this.deltime = deltime;
        this.userId = userId;
        this.mcId = mcId;
        this.mcVersionId = mcVersionId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUnitid() {
        return unitid;
    }

    public void setUnitid(Long unitid) {
        this.unitid = unitid;
    }

    public Long getWid() {
        return wid;
    }

    public void setWid(Long wid) {
        this.wid = wid;
    }

    public Date getDeltime() {
        return deltime;
    }

    public void setDeltime(Date deltime) {
        this.deltime = deltime;
    }

    public Integer getMctype() {
        return mctype;
    }

    public void setMctype(Integer mctype) {
        this.mctype = mctype;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Long getMcId() {
        return mcId;
    }

    public void setMcId(Long mcId) {
        this.mcId = mcId;
    }

    public Integer getMcVersionId() {
        return mcVersionId;
    }

    public void setMcVersionId(Integer mcVersionId) {
        this.mcVersionId = mcVersionId;
    }
}
