/*
 * Thin manager over VtUrlDao for the URL rows of a people package: lookups and deletes pass
 * straight through to the DAO. addVtUrlList wraps each URL string in a VtUrl carrying the given
 * pid and user and saves them in one batch create.
 */
package com.baidu.beidou.cprogroup.service.impl;

import com.baidu.beidou.cprogroup.bo.VtUrl;
import com.baidu.beidou.cprogroup.dao.VtUrlDao;
import com.baidu.beidou.cprogroup.service.VtUrlMgr;

import java.util.ArrayList;
import java.util.List;

import org.springframework.util.CollectionUtils;

public class VtUrlMgrImpl implements VtUrlMgr {

    private VtUrlDao vtUrlDao;

    @Override
    public List<VtUrl> findByPid(Long pid) {
        return vtUrlDao.findByPid(pid);
    }

    @Override
    public int addVtUrlList(long pid, List<String> urlList, int userId) {
        // Spring's isEmpty treats null as empty, so a null or empty list returns 0 without calling
        // the DAO.
        if (CollectionUtils.isEmpty(urlList)) {
            return 0;
        }
        List<VtUrl> toSaveList = new ArrayList<VtUrl>();
        for (String url : urlList) {
            VtUrl vtUrl = new VtUrl();
            vtUrl.setPid(pid);
            vtUrl.setUrl(url);
            vtUrl.setUserId(userId);
            toSaveList.add(vtUrl);
        }
        // Returns the DAO's count from the batch create.
        return vtUrlDao.create(toSaveList);
    }

    @Override
    public int deleteVtUrlByPid(long pid) {
        return vtUrlDao.deleteVtUrlByPid(pid);
    }

    @Override
    public int deleteVtUrlByPidAndUrlList(long pid, List<String> urlList) {
        return vtUrlDao.deleteVtUrlByPidAndUrlList(pid, urlList);
    }

    public VtUrlDao getVtUrlDao() {
        return vtUrlDao;
    }

    public void setVtUrlDao(VtUrlDao vtUrlDao) {
        this.vtUrlDao = vtUrlDao;
    }

}
