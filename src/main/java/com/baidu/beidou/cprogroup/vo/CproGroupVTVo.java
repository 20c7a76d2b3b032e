/*
 * Serializable view of one audience as shown under a group: id, name, size, relate type, people
 * type, a vt id, alive days and a js id. The empty constructor serves bean-style filling, and the
 * other sets only id and type.
 */
package com.baidu.beidou.cprogroup.vo;

import java.io.Serializable;

/**
 * An audience (id = pid) in a group view; type is the relate type, or -1 when not related.
 */
public class CproGroupVTVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private long id;

    private String name;

    /**
     * Boxed so a missing count stays null rather than 0.
     */
    private Long num;

    private int type;

    private Integer vtPeopleType;

    private long vtId;

    private Integer aliveDays;

    private int jsId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getNum() {
        return num;
    }

    public void setNum(Long num) {
        this.num = num;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Integer getVtPeopleType() {
        return vtPeopleType;
    }

    public void setVtPeopleType(Integer vtPeopleType) {
        this.vtPeopleType = vtPeopleType;
    }

    public long getVtId() {
        return vtId;
    }

    public void setVtId(long vtId) {
        this.vtId = vtId;
    }

    public Integer getAliveDays() {
        return aliveDays;
    }

    public void setAliveDays(Integer aliveDays) {
        this.aliveDays = aliveDays;
    }

    public int getJsId() {
        return jsId;
    }

    public void setJsId(int jsId) {
        this.jsId = jsId;
    }

    public CproGroupVTVo() {
    }

    /**
     * Leaves name, num, vtPeopleType and aliveDays null and vtId and jsId at 0; callers set the
     * rest afterwards if they need them.
     */
    public CproGroupVTVo(long id, int type) {
        this.id = id;
        this.type = type;
    }
}
