package com.baidu.beidou.cprogroup.cache;

import java.io.Serializable;
import java.util.Map;

/**
 * A site attribute indexed by the caches: its name, a description, and its values by code.
 */
public class Field implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String desc;
    private Map<Integer, String> enums;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Map<Integer, String> getEnums() {
        return enums;
    }

    public void setEnums(Map<Integer, String> enums) {
        this.enums = enums;
    }
}
