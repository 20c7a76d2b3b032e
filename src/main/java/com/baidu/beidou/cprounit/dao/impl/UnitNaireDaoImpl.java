/*
 * Loads questionnaire rows for a batch of unit ids, passing the whole id list as the unit_id value
 * of one query pair.
 */
package com.baidu.beidou.cprounit.dao.impl;

import com.baidu.beidou.common.dao.impl.BeidouGenericDao;
import com.baidu.beidou.cprounit.bo.UnitNaire;
import com.baidu.beidou.cprounit.dao.UnitNaireDao;

import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class UnitNaireDaoImpl extends BeidouGenericDao<Long, UnitNaire> implements UnitNaireDao {
    @Override
    public List<UnitNaire> findUnitNaireByUnitId(List<Long> unitIds) {
        // A null or empty id list returns an immutable empty list, and no query runs.
        if(CollectionUtils.isEmpty(unitIds)){
            return Collections.emptyList();
        }
        return find(toQuery(pair("unit_id", unitIds)));
    }
}
