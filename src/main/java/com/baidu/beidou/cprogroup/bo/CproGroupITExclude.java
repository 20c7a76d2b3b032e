package com.baidu.beidou.cprogroup.bo;

import java.io.Serializable;
import java.util.Date;

/**
 * excluded user interest targeting.
 * 
 */
public class CproGroupITExclude extends BaseCproGroupIT implements Serializable {

    /**
     * generated serialVersionUID
     */
    private static final long serialVersionUID = -1320537884638084427L;

    /**
     * default ctor.
     */
    public CproGroupITExclude() {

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
    public CproGroupITExclude(Long itId, int iid, int iType, int groupId, int planId, int userId,
            Date addTime, int addUser) {

        // Same arguments and state as CproGroupIT, all held by BaseCproGroupIT. Only the class
        // type marks these rows as excluded interest targeting.
        super(itId, iid, iType, groupId, planId, userId, addTime, addUser);
    }
}
