/*
 * Stores icon purposes, and the purpose records that tie them to a first trade, through two DAOs.
 * add looks up a purpose name's id by reloading every icon purpose into the in-memory map
 * allPurpose, then inserts a Purpose that links that id and name to the given first trade.
 * addIconPurpose persists a new icon purpose only when its name is not already taken. The
 * remaining lookups pass straight through to the DAOs.
 */
package com.baidu.beidou.cprounit.icon.service.impl;

import com.baidu.beidou.cprounit.icon.bo.IconPurpose;
import com.baidu.beidou.cprounit.icon.bo.Purpose;
import com.baidu.beidou.cprounit.icon.dao.IconPurposeDao;
import com.baidu.beidou.cprounit.icon.dao.PurposeDao;
import com.baidu.beidou.cprounit.icon.service.PurposeMgr;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * 文件描述: 图片Purpose的处理类
 */
public class PurposeMgrImpl implements PurposeMgr {
    private static final Log LOG = LogFactory.getLog(PurposeMgrImpl.class);
    /** 
     * PurposeDao实例 
     */
    private PurposeDao purposeDao ;
    
    /** 
     * IconPurposeDao实例 
     */
    private IconPurposeDao iconPurposeDao;
    
    /** 
     * 数据库中所有Purpose的值 
     */
    private Map<String, Integer> allPurpose = new HashMap<String, Integer>();
    
    /** 
     * 功能描述: 初始化图属性的信息
     */
    private void init() {
        // Called on every add. Entries are only put into the map, never removed, so names loaded
        // earlier stay in it; for a repeated name, the last row read sets its id.
        List<IconPurpose> iconPurposeList = iconPurposeDao.findAll();
        
        for (IconPurpose ip : iconPurposeList) {
            allPurpose.put(ip.getPurposeName(), ip.getPurposeId());
        }
    }

    @Override
    public List<Purpose> findByFirstTradeId(Integer firstTradeId) {
        // There is no null check here; the first trade id goes to the DAO as given.
        return purposeDao.findByFirstTradeId(firstTradeId);
    }

    @Override
    public void add(String purposeName, Integer firstTradeId) {
        if (null == purposeName || null == firstTradeId) {
            return;
        }
        
        // Reloading before the lookup means a purpose just added through addIconPurpose can be
        // found.
        init();
        
        Integer purposeId = allPurpose.get(purposeName);
        // An unknown name is logged and skipped, so no Purpose row is written without a matching
        // icon purpose.
        if (purposeId == null) {
            LOG.warn("icon purpose is not exsits, [purposeName:" + purposeName + "]");
            return;
        }
        
        Purpose purpose = new Purpose();
        
        purpose.setPurposeId(purposeId);
        purpose.setFirstTradeId(firstTradeId);;
        purpose.setPurposeName(purposeName);
        
        purposeDao.insert(purpose);
    }

    @Override
    public List<IconPurpose> findAllIconPurpose() {
        return iconPurposeDao.findAll();
    }   
    
    @Override
    public void addIconPurpose(IconPurpose iconPurpose) {
        if (null == iconPurpose) {
            return;
        }
        
        // Uniqueness is checked by name only. If a purpose with the same name already exists, it
        // is logged and the new one is dropped, whatever its id.
        IconPurpose ip = iconPurposeDao.findByName(iconPurpose.getPurposeName());
        
        if (ip != null) {
            LOG.warn("iconpurpose is already is exits,[id:" +  ip.getPurposeId() + ",name:" 
                    + ip.getPurposeName() + "]");
            return;
        }
        
        iconPurposeDao.makePersistent(iconPurpose);
    }
    
    public PurposeDao getPurposeDao() {
        return purposeDao;
    }

    public void setPurposeDao(PurposeDao purposeDao) {
        this.purposeDao = purposeDao;
    }

    public IconPurposeDao getIconPurposeDao() {
        return iconPurposeDao;
    }

    public void setIconPurposeDao(IconPurposeDao iconPurposeDao) {
        this.iconPurposeDao = iconPurposeDao;
    }
}
