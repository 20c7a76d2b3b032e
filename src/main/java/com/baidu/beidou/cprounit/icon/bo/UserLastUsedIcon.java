/*
 * Mutable Serializable record of one user's last used icon. Besides plain accessors, copy
 * overwrites every field except addTime from another record while taking the user id from its own
 * argument, so an existing record can be updated in place and keep its creation time.
 */
package com.baidu.beidou.cprounit.icon.bo;

import java.io.Serializable;
import java.util.Date;

/**
 * The icon a user used last.
 */
public class UserLastUsedIcon implements Serializable {
    /**
     * Fixed serialization id; changing it breaks deserialization of instances serialized under
     * this value.
     */
    private static final long serialVersionUID = 10547940109281L;

    private Integer userId;
    private Long wid;
    private Long mcId;
    private String fileSrc;
    /**
     * Accessed through getHight and setHight, whose names follow this field's spelling.
     */
    private Integer hight;
    private Integer width;
    private Date addTime;
    private Date modifyTime;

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

    public String getFileSrc() {
        return fileSrc;
    }

    public void setFileSrc(String fileSrc) {
        this.fileSrc = fileSrc;
    }

    public Integer getHight() {
        return hight;
    }

    public void setHight(Integer hight) {
        this.hight = hight;
    }

    public Integer getWidth() {
        return width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public Date getAddTime() {
        return addTime;
    }

    public void setAddTime(Date addTime) {
        this.addTime = addTime;
    }

    public Date getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(Date modifyTime) {
        this.modifyTime = modifyTime;
    }

    /**
     * Takes the icon fields of another record for the given user; addTime is kept.
     */
    public void copy(Integer userId, UserLastUsedIcon icon) {
        // Taken from the argument rather than from icon.userId, so the copied fields can be given
        // to a different user.
        this.userId = userId;
        // icon must not be null: this first read of its fields would throw NullPointerException.
        this.wid = icon.wid;
        this.mcId = icon.mcId;
        this.fileSrc = icon.fileSrc;
        this.hight = icon.hight;
        this.width = icon.width;
        // Copies the Date reference, so both records share one mutable Date; addTime is not
        // touched.
        this.modifyTime = icon.modifyTime;
    }
}
