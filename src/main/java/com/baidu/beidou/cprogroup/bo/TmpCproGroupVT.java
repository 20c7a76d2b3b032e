package com.baidu.beidou.cprogroup.bo;

import java.util.Date;

/**
 * Relation of a temporary group to an audience: the same columns as {@link CproGroupVT}, in the temporary table
 * (its id comes from the table, not from the sequence).
 */
public class TmpCproGroupVT extends CproGroupVT {

    private static final long serialVersionUID = 1L;

    public TmpCproGroupVT() {
    }

    public TmpCproGroupVT(Integer groupId, Integer planId, Integer userId, Integer targetType,
            VtPeople vtPeople, Integer relateType, Date addTime, Date modTime, Integer addUser, Integer modUser) {
        super(null, groupId, planId, userId, targetType, vtPeople, relateType, addTime, modTime, addUser, modUser);
    }
}
