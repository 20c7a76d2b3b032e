/*
 * Queries trash records through the pair-based conditions of the inherited generic DAO. Records
 * are filtered either by user or by a list of object ids, and in both cases also by the obj_type
 * column.
 */
package com.baidu.beidou.cprogroup.dao.impl;

import com.baidu.beidou.common.dao.impl.BeidouGenericDao;
import com.baidu.beidou.cprogroup.bo.TrashObject;
import com.baidu.beidou.cprogroup.dao.TrashObjectDao;

import java.util.Collections;
import java.util.List;

public class TrashObjectDaoImpl extends BeidouGenericDao<Integer, TrashObject>
        implements TrashObjectDao {

    @Override
    public List<TrashObject> findByUserId(int userid, int type){
        return this.find(
                pair("userid", userid),
                pair("obj_type", type));
    }

    @Override
    public List<TrashObject> findByObjIds(List<Integer> objids, int type){
        // A null or empty id list returns an immutable empty list without a query, so callers must
        // not add to it.
        if(objids == null || objids.size() == 0){
            return Collections.emptyList();
        }
        return this.find(
                pair("obj_type", type),
                pair("obj_id", objids));
    }

    @Override
    public List<TrashObject> find(){
        // Delegates straight to the inherited no-argument find.
        return super.find();
    }

}
