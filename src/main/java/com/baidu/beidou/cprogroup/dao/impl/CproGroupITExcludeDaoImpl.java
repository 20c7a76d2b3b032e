/*
 * Applies the same base-class pattern to exclusions: BaseGroupITDaoImpl is pointed at
 * beidou.cprogroupit_exclude and given CproGroupITExclude arrays of the requested size.
 */
package com.baidu.beidou.cprogroup.dao.impl;

import com.baidu.beidou.cprogroup.bo.CproGroupITExclude;
import com.baidu.beidou.cprogroup.dao.CproGroupITExcludeDao;

public class CproGroupITExcludeDaoImpl
    extends BaseGroupITDaoImpl<CproGroupITExclude>
    implements CproGroupITExcludeDao {

    @Override
    protected String getTableName() {
        return "beidou.cprogroupit_exclude";
    }

    @Override
    protected CproGroupITExclude[] getGenericArray(int size) {
        return new CproGroupITExclude[size];
    }
}
