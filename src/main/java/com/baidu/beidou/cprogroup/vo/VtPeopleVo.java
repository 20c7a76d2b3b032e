/*
 * Carries one audience record between layers as a serializable bean, and each field is read and
 * written only through its own getter and setter, with no checks or derived values. Every field
 * except hpid is a boxed type or a reference, so it reads as null until set. hpid is a primitive
 * long, so it reads as 0 until set and can never be null. Nothing ties the fields together, so a
 * caller may fill any subset of them.
 */
package com.baidu.beidou.cprogroup.vo;

import java.io.Serializable;
import java.util.List;

/**
 * An audience as shown, with its js code.
 */
public class VtPeopleVo implements Serializable {

    /**
     * Fixed id for Java serialization. Changing it makes instances serialized under the old value
     * fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private Long pid;

    private String name;

    private Integer state;

    private Integer alivedays;

    private Long jsid;

    private String jsname;

    private String sign;

    private String bridgeJumpInfo;

    private Long cookienum;

    private Integer type;

    /**
     * This is the only primitive field, so a missing value cannot be told apart from a real 0.
     */
    private long hpid;

    private Integer hsiteid;

    /**
     * The setter stores the caller's list reference and the getter returns that same reference.
     * Callers therefore share one mutable list, and a change made through either side is visible
     * to the other.
     */
    private List<String> urlList;

    public Long getPid() {
        return pid;
    }

    public void setPid(Long pid) {
        this.pid = pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public Integer getAlivedays() {
        return alivedays;
    }

    public void setAlivedays(Integer alivedays) {
        this.alivedays = alivedays;
    }

    public Long getJsid() {
        return jsid;
    }

    public void setJsid(Long jsid) {
        this.jsid = jsid;
    }

    public String getJsname() {
        return jsname;
    }

    public void setJsname(String jsname) {
        this.jsname = jsname;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getBridgeJumpInfo() {
        return bridgeJumpInfo;
    }

    public void setBridgeJumpInfo(String bridgeJumpInfo) {
        this.bridgeJumpInfo = bridgeJumpInfo;
    }

    public Long getCookienum() {
        return cookienum;
    }

    public void setCookienum(Long cookienum) {
        this.cookienum = cookienum;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public long getHpid() {
        return hpid;
    }

    public void setHpid(long hpid) {
        this.hpid = hpid;
    }

    public Integer getHsiteid() {
        return hsiteid;
    }

    public void setHsiteid(Integer hsiteid) {
        this.hsiteid = hsiteid;
    }

    public List<String> getUrlList() {
        return urlList;
    }

    public void setUrlList(List<String> urlList) {
        this.urlList = urlList;
    }
}
