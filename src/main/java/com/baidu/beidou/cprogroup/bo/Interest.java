/*
 * Describes one node of an interest tree by its id, parent id, name, type and ordering value, and
 * can be copied with clone.
 */
package com.baidu.beidou.cprogroup.bo;

import java.io.Serializable;

/**
 * A system interest of the interest tree (parentId 0 = first level).
 */
public class Interest implements Serializable, Cloneable {

    private static final long serialVersionUID = 1L;

    private Integer interestId;

    private Integer parentId;

    private String name;

    private Integer type;

    /**
     * Stored as given; no comparison or sort in this class uses it.
     */
    private Integer orderId;

    public Integer getInterestId() {
        return interestId;
    }

    public void setInterestId(Integer interestId) {
        this.interestId = interestId;
    }

    public Integer getParentId() {
        return parentId;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    @Override
    public Interest clone() {
        try {
            return (Interest) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot be reached while the class implements Cloneable; wrapping the checked
            // exception spares callers a try block.
            throw new IllegalStateException(e);
        }
    }
}
