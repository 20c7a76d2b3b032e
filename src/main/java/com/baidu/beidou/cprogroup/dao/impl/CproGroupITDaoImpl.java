/*
 * Binds the shared group IT data access in BaseGroupITDaoImpl to the beidou.cprogroupit table, and
 * creates CproGroupIT arrays of the size the base class asks for.
 */
package com.baidu.beidou.cprogroup.dao.impl;

import com.baidu.beidou.cprogroup.bo.CproGroupIT;
import com.baidu.beidou.cprogroup.dao.CproGroupITDao;

public class CproGroupITDaoImpl 
	extends BaseGroupITDaoImpl<CproGroupIT>
	implements CproGroupITDao {
	
    @Override
    protected String getTableName() {
        return "beidou.cprogroupit";
    }

    @Override
    protected CproGroupIT[] getGenericArray(int size) {
        return new CproGroupIT[size];
    }

}
