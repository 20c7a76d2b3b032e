/*
 * Points the shared BaseGroupITDaoImpl logic at the beidou.tmpcprogroupit table and the
 * TmpCproGroupIT element type.
 */
package com.baidu.beidou.cprogroup.dao.impl;

import com.baidu.beidou.cprogroup.bo.TmpCproGroupIT;
import com.baidu.beidou.cprogroup.dao.TmpCproGroupITDao;

public class TmpCproGroupITDaoImpl extends BaseGroupITDaoImpl<TmpCproGroupIT>implements TmpCproGroupITDao {

    @Override
    protected String getTableName() {
        return "beidou.tmpcprogroupit";
    }

    /**
     * Supplies the base class with typed arrays of the requested size.
     */
    @Override
    protected TmpCproGroupIT[] getGenericArray(int size) {
        return new TmpCproGroupIT[size];
    }

}
