/*
 * Carries one audience group id from a Holmes reply as a serializable bean; the boxed id stays
 * null until it is set.
 */
package com.baidu.beidou.tool.driver.vo;

import java.io.Serializable;

/**
 * A Holmes audience group: {groupId}.
 */
public class HMSinanGroup implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer groupId;

    public Integer getGroupId() {
        return groupId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }
}
