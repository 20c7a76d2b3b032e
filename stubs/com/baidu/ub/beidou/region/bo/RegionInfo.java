// Stands in for the region server's region bo (as its exporters hand it out).
// Holds only the members this project calls.
package com.baidu.ub.beidou.region.bo;

import java.io.Serializable;

/**
 * A region: id, name, parent region id (0 for a first-level region) and region type.
 */
public class RegionInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String name;
    private int parentId;
    private int type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
