/*
 * Manages a user's uploaded icons, the one last-used icon record kept per user, and usage counts
 * and startup data for system icons, with each call going to one of three DAOs. Uploads are
 * capped: adding a new icon first trims the earliest stored uploads returned by
 * findFirstIconsByUserIdAndNum and removes them through iconService as well. When an upload is
 * deleted, either by that trim or by delUserUploadIcon, the last-used record is cleared if it
 * points at the same mcId. The last-used record is written with an insert-or-modify pattern that
 * first looks it up by user id. getAllSystemIconInfo4Init joins system icons with trade names from
 * the ad category cache.
 */
package com.baidu.beidou.cprounit.icon.service.impl;

import com.baidu.beidou.cprogroup.constant.UnionSiteCache;
import com.baidu.beidou.cprogroup.vo.AdTradeInfo;
import com.baidu.beidou.cprounit.icon.bo.SystemIcon;
import com.baidu.beidou.cprounit.icon.bo.UserLastUsedIcon;
import com.baidu.beidou.cprounit.icon.bo.UserUploadIcon;
import com.baidu.beidou.cprounit.icon.dao.SystemIconDao;
import com.baidu.beidou.cprounit.icon.dao.UserLastIconDao;
import com.baidu.beidou.cprounit.icon.dao.UserUploadIconDao;
import com.baidu.beidou.cprounit.icon.recommand.impl.IconInfo;
import com.baidu.beidou.cprounit.icon.service.IconMgr;
import com.baidu.beidou.cprounit.service.IconService;
import com.baidu.beidou.cprounit.service.UbmcService;
import com.baidu.beidou.cprounit.vo.UnitInfoView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * 文件描述:创意图片业务
 */
public class IconMgrImpl implements IconMgr {

    private static final Log LOG = LogFactory.getLog(IconMgrImpl.class);

    /**
     * The DAOs and services are set through the setters below, and the methods here use them
     * without a null check, so they must be set before any call.
     */
    private UserUploadIconDao userUploadIconDao;

    private SystemIconDao systemIconDao;

    private UserLastIconDao userLastUsedIconDao;
    
    private IconService iconService;
    private UbmcService ubmcService;

    /*
     * (non-Javadoc)
     * 
     * @see com.baidu.beidou.cprounit.icon.service.IconMgr#
     * addUserUploadIcon(java.lang.Integer,
     * com.baidu.beidou.cprounit.icon.bo.UserUploadIcon)
     */
    public void addUserUploadIcon(Integer userId, UserUploadIcon icon) {

        // A null user or a null icon makes the call do nothing: no icon is inserted and none is
        // deleted.
        if (null == userId) {
            return;
        }
        
        if (null == icon) {
            return;
        }

        // The icon must already carry the same user id as the argument. If the ids differ, the
        // mismatch is logged and the upload is dropped, so callers must fill icon.userId before
        // calling.
        if (!userId.equals(icon.getUserId())) {
            LOG.warn("[userId:" + userId + ", icon's userId:" + icon.getUserId() + "] is not match");
            return;
        }
        
        // Trimming happens before the insert. A user with 100 stored icons ends at 100: dealNum =
        // 100 - 99 = 1, one icon is removed, and then the new one is inserted.
        int count = userUploadIconDao.findIconSumByUserId(userId);

        if (count >= 100) { 

            LOG.warn("[userId：" + userId + "] upload icon numbers is larger than 100,"
                    + " will delete the first upload icon,and then add the new add icon");
            
            // Removes at most 1000 icons per call. With 105 stored, 6 are deleted; with 1500
            // stored, 1000 are deleted.
            int dealNum = ((count - 99) > 1000) ? 1000 : (count - 99);
            
            // If the DAO returns a null list, it is only logged, and the new icon is still
            // inserted below.
            List<UserUploadIcon> uuis = userUploadIconDao.findFirstIconsByUserIdAndNum(userId, dealNum);

            if (null == uuis) {

                LOG.warn("the user first upload icon is not exits , [userId:" + userId + "]");

            } else {

                // The last-used record is read once, before the loop. If its mcId matches one of
                // the trimmed uploads, the record is removed so it no longer refers to a deleted
                // upload.
                UserLastUsedIcon ului = userLastUsedIconDao.findIconLastUsedByUserId(userId);
                
                for (UserUploadIcon uui : uuis) {
                    if (ului != null && ului.getMcId().equals(uui.getMcId())) {
                        userLastUsedIconDao.deleteUserLastUsedIcon(userId);
                    }

                    // Each trimmed icon is deleted locally and then passed to
                    // iconService.removeBatch in one-element lists that pair its wid with its
                    // mcId.
                    userUploadIconDao.deleteUserUploadIcon(userId, uui.getMcId());
                    
                    List<Long> iconIds = new ArrayList<Long>();
                    iconIds.add(uui.getWid());
                    
                    List<Long> mcIds = new ArrayList<Long>();
                    mcIds.add(uui.getMcId());

                    iconService.removeBatch(iconIds, userId, mcIds);
                }
            }

            // Both branches set the userId and the add time before inserting, so any add time
            // already on the passed icon is replaced.
            icon.setUserId(userId);
            icon.setAddTime(new Date());
            userUploadIconDao.insertUserUploadIcon(icon);

        } else {

            icon.setUserId(userId);
            icon.setAddTime(new Date());
            userUploadIconDao.insertUserUploadIcon(icon);

        }

    }

    /*
     * (non-Javadoc)
     * 
     * @see com.baidu.beidou.cprounit.icon.service.IconMgr#
     * getUploadIconsByUserId(java.lang.Integer)
     */
    public List<UserUploadIcon> getUploadIconsByUserId(Integer userId) {

        // A null user yields a new empty list rather than null, so callers can iterate over the
        // result without checking it.
        if (null == userId) {
            return new ArrayList<UserUploadIcon>();
        }
        return userUploadIconDao.findAllIconsByUserId(userId);
    }
    
    /**
     * This does the same lookup as findUserLastUsedIcon but is not declared in IconMgr. A null
     * user returns null.
     */
    public UserLastUsedIcon getIconLastUsedByUserId(Integer userId) {
        if (null == userId) {
            return null;
        }
        return userLastUsedIconDao.findIconLastUsedByUserId(userId);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.baidu.beidou.cprounit.icon.service.IconMgr#
     * updateUserLastUsedIcon(java.lang.Integer,
     * com.baidu.beidou.cprounit.icon.bo.UserLastUsedIcon)
     */
    public void updateUserLastUsedIcon(Integer userId, UserLastUsedIcon icon) {

        // This only modifies. If the user has no last-used record yet, nothing is inserted and the
        // call has no effect; the other overloads or insertUserLastUsedIcon create the record.
        if (null != userId && null != icon) {

            UserLastUsedIcon ului = userLastUsedIconDao.findIconLastUsedByUserId(userId);

            if (ului != null) { // update
                icon.setModifyTime(new Date());
                // The caller's icon is sent to the DAO with only its modify time set. The stored
                // record ului is used only to check that one exists.
                userLastUsedIconDao.modifyUserLastUsedIconByUserId(userId, icon);
            }

        }

    }

    /*
     * (non-Javadoc)
     * 
     * @see com.baidu.beidou.cprounit.icon.service.IconMgr#
     * updateUserLastUsedIcon(java.lang.Integer,
     * com.baidu.beidou.cprounit.vo.UnitInfoView)
     */
    public void updateUserLastUsedIcon(Integer userId, UnitInfoView unitinfo) {

        // Insert-or-modify: a missing record is created with an add time, and an existing one is
        // overwritten field by field and given a modify time.
        if (null != userId && null != unitinfo) {

            UserLastUsedIcon ului = userLastUsedIconDao.findIconLastUsedByUserId(userId);
            if (ului == null) {

                UserLastUsedIcon icon = new UserLastUsedIcon();
                icon.setUserId(userId);
                // The unit's icon id is stored as both wid and mcId, so later mcId comparisons in
                // this class match on that id.
                icon.setWid(unitinfo.getIconId());
                icon.setFileSrc(unitinfo.getFileSrc());
                icon.setHight(unitinfo.getHeight());
                icon.setWidth(unitinfo.getWidth());
                icon.setMcId(unitinfo.getIconId());
                icon.setAddTime(new Date());

                userLastUsedIconDao.insertUserLastUsedIcon(userId, icon);

            } else {
                ului.setFileSrc(unitinfo.getFileSrc());
                ului.setWid(unitinfo.getIconId());
                ului.setHight(unitinfo.getHeight());
                ului.setWidth(unitinfo.getWidth());
                ului.setMcId(unitinfo.getIconId());
                ului.setModifyTime(new Date());
                userLastUsedIconDao.modifyUserLastUsedIconByUserId(userId, ului);
            }

        }

    }

    /*
     * (non-Javadoc)
     * 
     * @see com.baidu.beidou.cprounit.icon.service.IconMgr#
     * updateUserLastUsedIcon(java.lang.Integer, java.lang.Long, java.lang.String,
     * java.lang.Integer, java.lang.Integer)
     */
    public void updateUserLastUsedIcon(Integer userId, Long iconId, String iconFileSrc,
            Integer width, Integer height) {
        // Works the same way as the UnitInfoView overload. Width and height are not checked, so
        // null sizes are stored as given.
        if (null != userId && null != iconFileSrc && null != iconId) {

            UserLastUsedIcon ului = userLastUsedIconDao.findIconLastUsedByUserId(userId);
            if (ului == null) {

                UserLastUsedIcon icon = new UserLastUsedIcon();
                icon.setUserId(userId);
                icon.setWid(iconId);
                icon.setFileSrc(iconFileSrc);
                icon.setHight(height);
                icon.setWidth(width);
                icon.setMcId(iconId);
                icon.setAddTime(new Date());

                userLastUsedIconDao.insertUserLastUsedIcon(userId, icon);

            } else {
                ului.setFileSrc(iconFileSrc);
                ului.setWid(iconId);
                ului.setHight(height);
                ului.setWidth(width);
                ului.setMcId(iconId);
                ului.setModifyTime(new Date());
                userLastUsedIconDao.modifyUserLastUsedIconByUserId(userId, ului);
            }

        }

    }

    /*
     * (non-Javadoc)
     * 
     * @see com.baidu.beidou.cprounit.icon.service.IconMgr#
     * findUserLastUsedIcon(java.lang.Integer)
     */
    public UserLastUsedIcon findUserLastUsedIcon(Integer userId) {

        if (null == userId) {
            return null;
        }
        return userLastUsedIconDao.findIconLastUsedByUserId(userId);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.baidu.beidou.cprounit.icon.service.IconMgr#
     * insertUserLastUsedIcon(java.lang.Integer,
     * com.baidu.beidou.cprounit.icon.bo.UserLastUsedIcon)
     */
    public void insertUserLastUsedIcon(Integer userId, UserLastUsedIcon icon) {

        if (null == userId || null == icon) {
            return;
        }

        UserLastUsedIcon ului = userLastUsedIconDao.findIconLastUsedByUserId(userId);

        // The record is created only when none exists. If one already exists, it is left unchanged
        // and a warning is logged, so this call never replaces an earlier icon.
        if (ului == null) {

            icon.setAddTime(new Date());
            userLastUsedIconDao.insertUserLastUsedIcon(userId, icon);

        } else {

            LOG.warn("the user last used icon already exists, " + "[userId:" + userId + "iconId:"
                    + icon.getMcId() + "]");

        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.baidu.beidou.cprounit.icon.service.IconMgr#
     * delUserUploadIcon(java.lang.Integer, java.lang.Long)
     */
    public UserUploadIcon delUserUploadIcon(Integer userId, Long iconId) {

        if (null == userId && null == iconId) {
            return null;
        }

        // A missing upload is logged as an error and null is returned; on success, the deleted
        // entity is returned instead.
        UserUploadIcon uui = userUploadIconDao.findUserUploadIcon(userId, iconId);

        if (uui == null) {

            LOG.error("can not find userUpladIcon:[ " + "userId:" + userId + "," + "iconId:"
                    + iconId + "]");

            return null;

        } else {

            // Deletes only the local upload row; iconService is not called on this path.
            userUploadIconDao.deleteUserUploadIcon(userId, iconId);

            UserLastUsedIcon ului = userLastUsedIconDao.findIconLastUsedByUserId(userId);

            // The last-used record is dropped when its mcId equals the deleted id, so it does not
            // keep pointing at a removed upload.
            if ((null != ului) && (iconId.equals(ului.getMcId()))) {
                userLastUsedIconDao.deleteUserLastUsedIcon(userId);
            }

            return uui;
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.baidu.beidou.cprounit.icon.service.IconMgr#
     * addIconUsed(java.util.List)
     */
    public void addIconUsed(List<Long> iconIds) {

        // A null list does nothing. Each id gets its own DAO increment, so an id listed twice is
        // counted twice.
        if (null == iconIds) {
            return;
        }

        for (Long iconId : iconIds) {
            systemIconDao.updateIconUsedSum(iconId);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.baidu.beidou.cprounit.icon.service.IconMgr#
     * findSystemIconByIds(java.util.List)
     */
    public List<SystemIcon> findSystemIconByIds(List<Long> iconIds) {

        // A null or empty input returns a new empty list without querying the DAO.
        if (CollectionUtils.isEmpty(iconIds)) {
            return new ArrayList<SystemIcon>();
        }

        return systemIconDao.findSystemIconByIds(iconIds);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.baidu.beidou.cprounit.icon.service.IconMgr#
     * findSystemIconById(java.lang.Long)
     */
    public SystemIcon findSystemIconById(Long iconId) {
        if (iconId == null) {
            return null;
        }
        return systemIconDao.findUnique(iconId);
    }

    public void addIconUsed(Long iconId) {

        // A null id is ignored rather than passed to the DAO.
        if (null == iconId) {
            return;
        }
        systemIconDao.updateIconUsedSum(iconId);

    }

    public UserUploadIconDao getUserUploadIconDao() {
        return userUploadIconDao;
    }

    public void setUserUploadIconDao(UserUploadIconDao userUploadIconDao) {
        this.userUploadIconDao = userUploadIconDao;
    }

    public SystemIconDao getSystemIconDao() {
        return systemIconDao;
    }

    public void setSystemIconDao(SystemIconDao systemIconDao) {
        this.systemIconDao = systemIconDao;
    }

    public UserLastIconDao getUserLastUsedIconDao() {
        return userLastUsedIconDao;
    }

    public void setUserLastUsedIconDao(UserLastIconDao userLastUsedIconDao) {
        this.userLastUsedIconDao = userLastUsedIconDao;
    }

    public IconService getIconService() {
        return iconService;
    }

    public void setIconService(IconService iconService) {
        this.iconService = iconService;
    }

    /*
     * (non-Javadoc)
     * @see com.baidu.beidou.cprounit.icon.service.IconMgr#getAllSystemIconInfo4Init()
     */
    public List<IconInfo> getAllSystemIconInfo4Init() {
        List<AdTradeInfo> adTrades = UnionSiteCache.adCategCache.getAllAdTrade();
        List<IconInfo> icons = systemIconDao.getAllSystemIconInfo4Init();

        Map<Integer, String> ads = new HashMap<Integer, String>();
        // Builds a trade id to name map from every cached trade. If the same id appears twice, the
        // later entry overwrites the earlier one.
        for (AdTradeInfo a : adTrades) {
            ads.put(a.getTradeid(), a.getTradename());
        }

        // Each icon's first and second trade ids are looked up separately. If an id is not in the
        // map, that name keeps the value the DAO returned. Names are set on the DAO's own objects,
        // and that same list is returned.
        for (IconInfo icn : icons) {
            if (ads.containsKey(icn.getFirstTradeId())) {
                icn.setFirstTradeName(ads.get(icn.getFirstTradeId()));
            }
            if(ads.containsKey(icn.getSecondTradeId())){
                icn.setSecondTradeName(ads.get(icn.getSecondTradeId()));
            }
        }

        return icons;
    }

    /**
     * getter method
     * 
     * @return the ubmcService
     */
    public UbmcService getUbmcService() {
        return ubmcService;
    }

    /**
     *
     * setter method
     * @param ubmcService
     *            the ubmcService to set
     */
    public void setUbmcService(UbmcService ubmcService) {
        this.ubmcService = ubmcService;
    }

}
