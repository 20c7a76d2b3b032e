/*
 * Maps one similar-people audience to the table named in its Table annotation, which gives groupid
 * as the key column. Unlike the UserObject rows in this package, it extends BaseObject with an
 * Integer key. The audience ids, status, alive days and cookie count are primitives that read 0
 * when unset, while the user and audit fields are boxed and may be null.
 */
package com.baidu.beidou.cprogroup.bo;

import com.baidu.beidou.common.annotation.Table;
import com.baidu.beidou.common.bo.BaseObject;

import java.util.Date;

/**
 * Similar-people audience of a group, keyed by group id.
 */
@Table(db = "beidou", name = "similarpeople", shardCount = 1, keyColumn = "groupid")
public class SimilarPeople extends BaseObject<Integer> {

    private static final long serialVersionUID = 1L;

    private long pid;

    /**
     * hpid is a second long id kept next to pid; nothing in this class relates the two.
     */
    private long hpid;

    private String name;

    /**
     * A raw status code; this class gives no meaning to its values.
     */
    private int stat;

    private int alivedays;

    /**
     * A long, so counts beyond the int range fit.
     */
    private long cookienum;

    private Integer userid;

    /**
     * Kept apart from addtime and modtime; no setter updates another, so each time must be set
     * separately.
     */
    private Date activetime;

    private Date addtime;

    private Integer adduser;

    private Date modtime;

    private Integer moduser;

    public long getPid() {
        return pid;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    public long getHpid() {
        return hpid;
    }

    public void setHpid(long hpid) {
        this.hpid = hpid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStat() {
        return stat;
    }

    public void setStat(int stat) {
        this.stat = stat;
    }

    public int getAlivedays() {
        return alivedays;
    }

    public void setAlivedays(int alivedays) {
        this.alivedays = alivedays;
    }

    public long getCookienum() {
        return cookienum;
    }

    public void setCookienum(long cookienum) {
        this.cookienum = cookienum;
    }

    public Integer getUserid() {
        return userid;
    }

    public void setUserid(Integer userid) {
        this.userid = userid;
    }

    public Date getActivetime() {
        return activetime;
    }

    public void setActivetime(Date activetime) {
        this.activetime = activetime;
    }

    public Date getAddtime() {
        return addtime;
    }

    public void setAddtime(Date addtime) {
        this.addtime = addtime;
    }

    public Integer getAdduser() {
        return adduser;
    }

    public void setAdduser(Integer adduser) {
        this.adduser = adduser;
    }

    public Date getModtime() {
        return modtime;
    }

    public void setModtime(Date modtime) {
        this.modtime = modtime;
    }

    public Integer getModuser() {
        return moduser;
    }

    public void setModuser(Integer moduser) {
        this.moduser = moduser;
    }
}
