/*
 * Generic serializable base for view objects: an id of any type ID plus a name, which subclasses
 * such as GroupVo4It fill through the inherited setters.
 */
package com.baidu.beidou.cprogroup.vo;

import java.io.Serializable;

/**
 * Id and name of a view object.
 */
public class BaseVo<ID> implements Serializable {

    private static final long serialVersionUID = 1L;

    private ID id;

    private String name;

    public ID getId() {
        return id;
    }

    public void setId(ID id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
