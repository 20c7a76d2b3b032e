package com.baidu.beidou.cprogroup.cache;

import java.io.Serializable;

/**
 * A country of the area cache, keyed there by its id.
 */
public class CountryItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private String name;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
