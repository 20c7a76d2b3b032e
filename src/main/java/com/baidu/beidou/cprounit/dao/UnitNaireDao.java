/*
 * Data access for questionnaire units, with one batch lookup that takes a list of unit ids.
 */
package com.baidu.beidou.cprounit.dao;

import com.baidu.beidou.common.dao.BaseDao;
import com.baidu.beidou.cprounit.bo.UnitNaire;

import java.util.List;

/**
 * 问卷调查创意dao
 *
 */
public interface UnitNaireDao extends BaseDao<Long, UnitNaire>{
    List<UnitNaire> findUnitNaireByUnitId(List<Long> unitIds);
}
