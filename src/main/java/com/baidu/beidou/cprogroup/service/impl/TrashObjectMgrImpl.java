/*
 * Service for trash records that passes each call straight to TrashObjectDao, adding no checks or
 * conversion; the DAO is set through setTrashDao.
 */
package com.baidu.beidou.cprogroup.service.impl;

import com.baidu.beidou.cprogroup.bo.TrashObject;
import com.baidu.beidou.cprogroup.dao.TrashObjectDao;
import com.baidu.beidou.cprogroup.service.TrashObjectMgr;

import java.util.List;

public class TrashObjectMgrImpl implements TrashObjectMgr {
    
    private TrashObjectDao trashDao;

    @Override
    public TrashObject create(TrashObject entity) {
        return trashDao.create(entity);
    }

    /**
     * Results are filtered by object type as well as user, so one user's records are read one
     * objType at a time.
     */
    @Override
    public List<TrashObject> findByUserId(int userId, int objType) {
        return trashDao.findByUserId(userId, objType);
    }

    @Override
    public List<TrashObject> findByObjIds(List<Integer> objIds, int objType) {
        return trashDao.findByObjIds(objIds, objType);
    }

    /**
     * @return the trashDao
     */
    public TrashObjectDao getTrashDao() {
        return trashDao;
    }

    /**
     * @param trashDao the trashDao to set
     */
    public void setTrashDao(TrashObjectDao trashDao) {
        this.trashDao = trashDao;
    }

	/**
	 * Unlike the other finders, takes no user, id or type filter.
	 */
	@Override
	public List<TrashObject> find() {
		return trashDao.find();
	}

}
