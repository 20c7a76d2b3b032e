package com.baidu.beidou.cprogroup.bo;

import java.io.Serializable;
import java.util.Date;

/**
 * user interest targeting.
 * 
 */
public class CproGroupIT extends BaseCproGroupIT implements Serializable {

    /**
     * generated serialVersionUID
     */
    private static final long serialVersionUID = -1320537884638084427L;

    /**
     * default ctor.
     */
    public CproGroupIT() {

        super();
    }

    /**
     * 
     * @param itId .
     * @param iid .
     * @param iType .
     * @param groupId .
     * @param planId .
     * @param userId .
     * @param addTime .
     * @param addUser .
     */
    public CproGroupIT(Long itId, int iid, int iType, int groupId, int planId, int userId,
            Date addTime, int addUser) {

        // All state lives in BaseCproGroupIT. This subclass only gives interest targeting rows a
        // type distinct from CproGroupITExclude.
        super(itId, iid, iType, groupId, planId, userId, addTime, addUser);
    }
}
