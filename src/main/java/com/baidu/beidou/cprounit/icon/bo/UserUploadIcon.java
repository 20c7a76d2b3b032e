/*
 * Plain Serializable record of an icon a user uploaded: user id, the wid and mcId ids, and when it
 * was added, with no logic; all fields start null.
 */
package com.baidu.beidou.cprounit.icon.bo;

import java.io.Serializable;
import java.util.Date;

/**
 * An icon a user uploaded.
 */
public class UserUploadIcon implements Serializable {
    private static final long serialVersionUID = 8696177288203L;

    private Integer userId;
    private Long wid;
    private Long mcId;
    /**
     * java.util.Date is mutable and the accessors pass the reference through, so a caller changing
     * it changes this record.
     */
    private Date addTime;

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Long getWid() {
        return wid;
    }

    public void setWid(Long wid) {
        this.wid = wid;
    }

    public Long getMcId() {
        return mcId;
    }

    public void setMcId(Long mcId) {
        this.mcId = mcId;
    }

    public Date getAddTime() {
        return addTime;
    }

    public void setAddTime(Date addTime) {
        this.addTime = addTime;
    }
}
