/*
 * Reloads UnionSiteCache.tcSiteCache from TcSiteDao: the full site list plus two reverse indexes
 * mapping site id and site URL to the entry's position in that list, so a lookup by id or URL
 * yields an index into the list.
 */
package com.baidu.beidou.cprogroup.service.impl;

import com.baidu.beidou.cprogroup.constant.UnionSiteCache;
import com.baidu.beidou.cprogroup.dao.TcSiteDao;
import com.baidu.beidou.cprogroup.service.TcSiteMgr;
import com.baidu.beidou.cprogroup.vo.TcSiteInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.util.CollectionUtils;

public class TcSiteMgrImpl implements TcSiteMgr {

    /**
     * LOG Logger
     */
    protected static final Log LOG = LogFactory.getLog(TcSiteMgrImpl.class);
    
    private TcSiteDao tcSiteDao;

    @Override
    public void refreshTcSiteCache() {
        LOG.info("start reloading tc site cache...");
        List<TcSiteInfo> tcSiteList = tcSiteDao.getTcSiteInfoList();
        // On a null or empty result the method returns early, so the cache keeps whatever it held
        // before.
        if(CollectionUtils.isEmpty(tcSiteList)){
            LOG.error("Tc site Info Is Empty !");
            return;
        }
        // A capacity of the list size with load factor 1 holds every entry without a resize. With
        // duplicate ids or URLs, the later position overwrites the earlier one.
        Map<Integer, Integer> reverseTcSiteIdIndex = new HashMap<Integer, Integer>(tcSiteList.size(), 1f);
        Map<String, Integer> reverseTcSiteUrlIndex = new HashMap<String, Integer>(tcSiteList.size(), 1f);
        for (int index = 0; index < tcSiteList.size(); index++) {
            TcSiteInfo tcSite = tcSiteList.get(index);
            // Example: sites [A with id 7, B with id 9] give the id index {7→0, 9→1}.
            reverseTcSiteIdIndex.put(tcSite.getSiteId(), index);
            reverseTcSiteUrlIndex.put(tcSite.getSiteUrl(), index);
        }
        UnionSiteCache.tcSiteCache.setTcSiteList(tcSiteList);
        UnionSiteCache.tcSiteCache.setReverseIndexByTcSiteId(reverseTcSiteIdIndex);
        UnionSiteCache.tcSiteCache.setReverseIndexByTcSiteUrl(reverseTcSiteUrlIndex);
        LOG.info("reloading Tc site cache ends. ...");
    }
    
    public TcSiteDao getTcSiteDao() {
        return tcSiteDao;
    }

    public void setTcSiteDao(TcSiteDao tcSiteDao) {
        this.tcSiteDao = tcSiteDao;
    }

}
