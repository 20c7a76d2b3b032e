/*
 * Looks up VtCode records by id or by user through VtCodeDao, returning null without a query when
 * the given id is null. Besides the user's full list, it separates all-site codes from the rest:
 * one call returns the non-all-site list, another a single all-site code.
 */
package com.baidu.beidou.cprogroup.service.impl;

import com.baidu.beidou.cprogroup.bo.VtCode;
import com.baidu.beidou.cprogroup.dao.VtCodeDao;
import com.baidu.beidou.cprogroup.service.VtCodeMgr;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * code service implementation
 */
public class VtCodeMgrImpl implements VtCodeMgr {
    /**
     * code dao
     */
    private VtCodeDao vtCodeDao;
    
    @Override
    public VtCode findCodeByJsId(Long codeId) {
        // A null codeId gives null without a DAO call.
        if(codeId == null) {
            return null;
        }
        
        return vtCodeDao.findById(codeId);
        
    }

    @Override
    public List<VtCode> findByUserId(Integer userId) {
        // Returns null, not an empty list, for a null userId.
        if (userId == null) {
            return null;
        }
        return vtCodeDao.findByUserId(userId);
    }

    @Override
    public List<VtCode> findNonAllSiteCodeByUserId(Integer userId) {
        if (userId == null) {
            return null;
        }
        return vtCodeDao.findNonAllSiteCodeByUserId(userId);
    }

    /**
     * The DAO returns a list, and only its first element is returned; null comes back when the
     * list is null or empty. Example: if two all-site codes are found, the first one is returned.
     */
    @Override
    public VtCode findAllSiteCodeByUserId(Integer userId) {
        if (userId == null) {
            return null;
        }
        List<VtCode> allSiteCodes = vtCodeDao.findAllSiteCodeByUserId(userId);
        if (CollectionUtils.isEmpty(allSiteCodes)) {
            return null;
        }
        return allSiteCodes.get(0);
    }

    /**
     * @param vtCodeDao the vtCodeDao to set
     */
    public void setVtCodeDao(VtCodeDao vtCodeDao) {
        this.vtCodeDao = vtCodeDao;
    }
    
}
