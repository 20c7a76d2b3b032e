/*
 * Serializable bean for one operation-history record, with a getter and setter for every field.
 * OptHistoryDaoImpl saves and reads it in tables split by user id. When the partition needs
 * another class, the DAO copies each property that is readable here and writable on the target, so
 * a field added without both accessors would not be copied. OptHistory0 to OptHistory7 add no
 * fields of their own.
 */
package com.baidu.beidou.tool.bo;

import java.io.Serializable;
import java.util.Date;

/**
 * 操作历史记录
 * 
 */
public class OptHistory implements Serializable {

    private static final long serialVersionUID = 6147275763851612405L;
    private Long              id;
    private Long              opid;
    private Integer           opuser;
    private String            opip;
    private Integer           opclient;
    /**
     * Date filters compare against this value, and the DAO's queries sort on it newest first.
     */
    private Date              optime;
    /**
     * Partition key: the DAO returns null instead of saving when this is null, and it picks the
     * table from this value.
     */
    private Integer           userid;
    private Integer           optype;
    /**
     * Together with opobjid and groupid, this decides which group or plan filter a record matches
     * in OptHistoryDaoImpl.
     */
    private Integer           oplevel;
    private Integer           groupid;
    private Long              opobjid;
    private Long              beforeid;
    private Long              afterid;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getOpid() {
        return opid;
    }

    public void setOpid(Long opid) {
        this.opid = opid;
    }

    public Integer getOpuser() {
        return opuser;
    }

    public void setOpuser(Integer opuser) {
        this.opuser = opuser;
    }

    public Integer getOpclient() {
        return opclient;
    }

    public void setOpclient(Integer opclient) {
        this.opclient = opclient;
    }

    public Date getOptime() {
        return optime;
    }

    public void setOptime(Date optime) {
        this.optime = optime;
    }

    public Integer getUserid() {
        return userid;
    }

    public void setUserid(Integer userid) {
        this.userid = userid;
    }

    public Integer getOptype() {
        return optype;
    }

    public void setOptype(Integer optype) {
        this.optype = optype;
    }

    public Integer getOplevel() {
        return oplevel;
    }

    public void setOplevel(Integer oplevel) {
        this.oplevel = oplevel;
    }

    public Long getOpobjid() {
        return opobjid;
    }

    public void setOpobjid(Long opobjid) {
        this.opobjid = opobjid;
    }

    public Long getBeforeid() {
        return beforeid;
    }

    public void setBeforeid(Long beforeid) {
        this.beforeid = beforeid;
    }

    public Long getAfterid() {
        return afterid;
    }

    public void setAfterid(Long afterid) {
        this.afterid = afterid;
    }

    public String getOpip() {
        return opip;
    }

    public void setOpip(String opip) {
        this.opip = opip;
    }

    public Integer getGroupid() {
        return groupid;
    }

    public void setGroupid(Integer groupid) {
        this.groupid = groupid;
    }

}
