/*
 * Counts and loads the relation rows of one temporary group through HQL on the TmpCproGroupRT
 * entity, optionally narrowed to one relation type. The positional parameters bind in order,
 * groupId first and then relationType.
 */
package com.baidu.beidou.cprogroup.dao.impl;

import com.baidu.beidou.cprogroup.bo.TmpCproGroupRT;
import com.baidu.beidou.cprogroup.dao.TmpCproGroupRTDao;
import com.baidu.beidou.util.dao.GenericDaoImpl;

import java.util.List;

/**
 * Relation rows of temporary groups (Hibernate entity TmpCproGroupRT with properties groupId and
 * relationType).
 */
public class TmpCproGroupRTDaoImpl extends GenericDaoImpl<TmpCproGroupRT, Long> implements TmpCproGroupRTDao {

    @Override
    public Long countByGroup(Long groupId) {
        return countByCondition("select count(*) from TmpCproGroupRT rt where rt.groupId = ?", groupId);
    }

    @Override
    public List<TmpCproGroupRT> findByGroup(Long groupId) {
        // The HQL has no order by clause, so the order of the returned rows is not fixed.
        return findByHql(TmpCproGroupRT.class, "from TmpCproGroupRT rt where rt.groupId = ?", groupId);
    }

    @Override
    public Long countByGroupAndRelationType(Long groupId, Integer relationType) {
        // Both conditions must hold; the relationType value is passed through and not interpreted
        // here.
        return countByCondition(
                "select count(*) from TmpCproGroupRT rt where rt.groupId = ? and rt.relationType = ?", groupId,
                relationType);
    }
}
