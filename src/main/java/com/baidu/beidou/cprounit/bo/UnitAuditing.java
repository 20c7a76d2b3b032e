/*
 * Holds a unit's audit result as a serializable bean. It is either empty or built with an id and
 * reason string through the two-argument constructor, which leaves userId null. The refuse reasons
 * are kept as one unparsed string.
 */
package com.baidu.beidou.cprounit.bo;

import java.io.Serializable;

/**
 * Audit result of a unit (beidou.unitauditingN): the refuse reason ids, space separated.
 */
public class UnitAuditing implements Serializable {
    /**
     * Fixed serialization id. Changing it breaks reading of previously serialized audit results.
     */
    private static final long serialVersionUID = 13260526754597L;

    private Long id;
    private Integer userId;
    /**
     * Stored raw. Nothing here splits the ids, so a value such as "3 7" stays one string.
     */
    private String refuseReason;

    public UnitAuditing() {
    }

    /**
     * The primitive id is autoboxed into the field, and userId is left null until setUserId runs.
     */
    public UnitAuditing(long id, String refuseReason) {
        this.id = id;
        this.refuseReason = refuseReason;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getRefuseReason() {
        return refuseReason;
    }

    public void setRefuseReason(String refuseReason) {
        this.refuseReason = refuseReason;
    }
}
