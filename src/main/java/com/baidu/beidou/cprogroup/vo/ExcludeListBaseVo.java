/*
 * Serializable row of an exclusion list, with the row's own id, the id and name of the excluded
 * object, and the names of its plan and group. Both ids are long primitives, so they read 0 when
 * never set, while the names stay null.
 */
package com.baidu.beidou.cprogroup.vo;

import java.io.Serializable;

/**
 * An entry of an exclusion list: row id, excluded object id and name, with plan and group names.
 */
public class ExcludeListBaseVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private long id;

    /**
     * Id of the excluded object itself, kept apart from the row id above.
     */
    private long objId;

    private String name;

    private String planName;

    private String groupName;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getObjId() {
        return objId;
    }

    public void setObjId(long objId) {
        this.objId = objId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
