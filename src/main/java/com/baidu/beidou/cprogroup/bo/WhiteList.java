package com.baidu.beidou.cprogroup.bo;

import java.io.Serializable;

/**
 * A white-list entry: the id (user, site ...) listed under type.
 */
public class WhiteList implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;

    private Integer type;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
