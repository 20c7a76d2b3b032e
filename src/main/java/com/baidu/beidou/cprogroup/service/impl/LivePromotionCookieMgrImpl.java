/*
 * Stores live-promotion cookies per user through LivePromotionCookieDao and mirrors additions and
 * removals to a remote service via LPCommonService. insertCookie writes locally and then notifies.
 * deleteIfexcess trims one cookie once a user reaches the per-user cap, and delExpireCookie
 * deletes expired cookies in batches of MAX_BATCH_NUM.
 */
package com.baidu.beidou.cprogroup.service.impl;

import com.baidu.beidou.cprogroup.bo.LivePromotionCookie;
import com.baidu.beidou.cprogroup.dao.LivePromotionCookieDao;
import com.baidu.beidou.cprogroup.service.LivePromotionCookieMgr;
import com.baidu.beidou.util.lpdriver.service.LPCommonService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * LivePromotionCookieMgr实现类
 * 
 */
public class LivePromotionCookieMgrImpl implements LivePromotionCookieMgr {

    private Log log = LogFactory.getLog(LivePromotionCookieMgrImpl.class);

    private LivePromotionCookieDao  livePromotionCookieDao;
    private LPCommonService         lPCommonService;
    
    private static int MAX_COOKIE_NUN_PERUSER = 10; //每个用户允许的最大cookie数量
    /**
     * Declared double so that size / MAX_BATCH_NUM in delExpireCookie is floating-point division
     * and Math.ceil rounds up.
     */
    private static double MAX_BATCH_NUM = 20; //批量处理的最大记录数

    @Override
    public LivePromotionCookie findByUserIdAndCookie(Integer userId, String cookie) {
        return livePromotionCookieDao.findCookieByUserid(userId, cookie);
    }

    @Override
    public void insertCookie(LivePromotionCookie lpcookie) {
        if (lpcookie == null) {
            return;
        }
        livePromotionCookieDao.create(lpcookie);
        log.info("insert Cookie :"+lpcookie.toString());
        lPCommonService.addCookie(lpcookie);
        log.info("notify nova for add Cookie :"+lpcookie.toString());
    }

    @Override
    public void deleteIfexcess(Integer userId) {
        List<LivePromotionCookie> resList = livePromotionCookieDao.findCookieByUseridOrderByModtime(userId);

        // With 10 or more stored cookies, exactly one is removed: the first in the DAO's
        // modification-time ordering. This leaves room for one more insert.
        if (resList != null && resList.size() >= MAX_COOKIE_NUN_PERUSER) {
            LivePromotionCookie delCookie = resList.get(0);
            // The remote service is told first, then the row is deleted locally.
            lPCommonService.delCookie(delCookie);
            log.info("notify nova for del Cookie :"+delCookie.toString());
            livePromotionCookieDao.delete(delCookie);
            log.info("delete Cookie :"+delCookie.toString());
        }  else {
            return;
        }
    }

    @Override
    public void delExpireCookie(String expireDay) {
        if (expireDay == null) {
            return;
        }
        List<LivePromotionCookie> resList = livePromotionCookieDao.findExpireCookie(expireDay);

        if (resList == null || resList.isEmpty()) {
            return;
        }
        else {
            // For example, 45 expired cookies give ceil(45 / 20.0) = 3 rounds: the loop deletes
            // indices 0-19 and 20-39, and the final call deletes 40-44. Exactly 40 cookies give 2
            // rounds, and the final call takes 20-39.
            int loopTime = (int)Math.ceil(resList.size()/MAX_BATCH_NUM); //分批删除
            //前loopTime-1次
            for(int i=0;i<loopTime-1;i++){
                int beginIndex = (int) (i*MAX_BATCH_NUM);
                int endIndex = (int) ((i+1)*MAX_BATCH_NUM);
                // subList is copied into a new ArrayList, so each batch handed to the DAO is
                // independent of resList.
                List<LivePromotionCookie> delList = new ArrayList<LivePromotionCookie>(resList.subList(beginIndex, endIndex));
                livePromotionCookieDao.delete((Collection) delList);
            }
            //最后一次
            List<LivePromotionCookie> delList = new ArrayList<LivePromotionCookie>(resList.subList((int)((loopTime-1)*MAX_BATCH_NUM), resList.size()));
            livePromotionCookieDao.delete((Collection) delList);
        }
    }

    public void setLivePromotionCookieDao(LivePromotionCookieDao livePromotionCookieDao) {
        this.livePromotionCookieDao = livePromotionCookieDao;
    }

    
    public void setlPCommonService(LPCommonService lPCommonService) {
        this.lPCommonService = lPCommonService;
    }

}
