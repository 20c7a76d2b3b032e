/*
 * Maps one advertiser account row of beidoucap.useraccount to a serializable bean whose members
 * are all boxed, so a missing column stays null.
 */
package com.baidu.beidou.user.bo;

import java.io.Serializable;

/**
 * An advertiser account (beidoucap.useraccount); id and userid both hold the column userid.
 */
public class User implements Serializable {
    /**
     * A fixed id, so the serialized form does not depend on a compiler-computed one.
     */
    private static final long serialVersionUID = 6645288709721L;

    /**
     * By the class note, id and userid both carry the userid column; set them together, so that
     * code reading either one sees the same value.
     */
    private Integer id;
    private Integer userid;
    private String username;
    private Integer ustate;
    private Integer ushifenstatid;
    private Integer sfstattransfer;
    /**
     * Held as an Integer, not a boolean, and read through getIsBdClassify.
     */
    private Integer isBdClassify;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getUserid() {
        return userid;
    }

    public void setUserid(Integer userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public Integer getUstate() {
        return ustate;
    }

    public void setUstate(Integer ustate) {
        this.ustate = ustate;
    }

    public Integer getUshifenstatid() {
        return ushifenstatid;
    }

    public void setUshifenstatid(Integer ushifenstatid) {
        this.ushifenstatid = ushifenstatid;
    }

    public Integer getSfstattransfer() {
        return sfstattransfer;
    }

    public void setSfstattransfer(Integer sfstattransfer) {
        this.sfstattransfer = sfstattransfer;
    }

    public Integer getIsBdClassify() {
        return isBdClassify;
    }

    public void setIsBdClassify(Integer isBdClassify) {
        this.isBdClassify = isBdClassify;
    }
}
