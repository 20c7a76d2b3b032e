package com.baidu.beidou.tool.vo;

import java.io.Serializable;

/**
 * One step of the breadcrumb of an operation record: level, id and name of an object.
 */
public class OptObjectVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private int level;
    private long id;
    private String name;

    public OptObjectVo(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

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
}
