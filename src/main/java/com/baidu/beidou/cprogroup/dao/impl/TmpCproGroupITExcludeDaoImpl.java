/*
 * Points the shared BaseGroupITDaoImpl logic at the beidou.tmpcprogroupit_exclude table and the
 * TmpCproGroupITExclude element type.
 */
package com.baidu.beidou.cprogroup.dao.impl;

import com.baidu.beidou.cprogroup.bo.TmpCproGroupITExclude;
import com.baidu.beidou.cprogroup.dao.TmpCproGroupITExcludeDao;

public class TmpCproGroupITExcludeDaoImpl extends BaseGroupITDaoImpl<TmpCproGroupITExclude>implements TmpCproGroupITExcludeDao {

    @Override
    protected String getTableName() {
        return "beidou.tmpcprogroupit_exclude";
    }

    /**
     * Supplies the base class with typed arrays of the requested size.
     */
    @Override
    protected TmpCproGroupITExclude[] getGenericArray(int size) {
        return new TmpCproGroupITExclude[size];
    }
    
}
