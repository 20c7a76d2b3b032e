/*
 * Serializable history record pairing one name with the list of names it acted on; both
 * constructors only assign fields.
 */
package com.baidu.beidou.cprogroup.vo;

import java.io.Serializable;
import java.util.List;

/**
 * A name and the names it operated on, recorded in operation history.
 */
public class GroupOpNameOptVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;

    private List<String> opNames;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getOpNames() {
        return opNames;
    }

    public void setOpNames(List<String> opNames) {
        this.opNames = opNames;
    }

    public GroupOpNameOptVo() {
    }

    /**
     * Keeps the given list reference, so later changes to that list show through this object.
     */
    public GroupOpNameOptVo(String name, List<String> opNames) {
        this.name = name;
        this.opNames = opNames;
    }
}
