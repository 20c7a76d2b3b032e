/*
 * A plain serializable bean holding one app's fields. Each field is read and written only through
 * its paired getter and setter, with no checks or derived values.
 */
package com.baidu.beidou.cprogroup.bo;

import java.io.Serializable;

/**
 * A mobile app of the app dictionary.
 */
public class App implements Serializable {

    /**
     * A fixed version id. Changing it makes Java serialization reject App instances that were
     * serialized with the old value.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Every field uses a wrapper type, so null means unset rather than zero, and callers unboxing
     * a getter result must handle null.
     */
    private Long id;

    private String description;

    private Integer firstTrade;

    private Integer secondTrade;

    private String name;

    private Long sid;

    private Integer status;

    private Integer type;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getFirstTrade() {
        return firstTrade;
    }

    public void setFirstTrade(Integer firstTrade) {
        this.firstTrade = firstTrade;
    }

    public Integer getSecondTrade() {
        return secondTrade;
    }

    public void setSecondTrade(Integer secondTrade) {
        this.secondTrade = secondTrade;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getSid() {
        return sid;
    }

    public void setSid(Long sid) {
        this.sid = sid;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
