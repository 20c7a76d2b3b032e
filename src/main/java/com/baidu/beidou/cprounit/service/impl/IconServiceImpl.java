package com.baidu.beidou.cprounit.service.impl;

import com.baidu.beidou.cprounit.bo.DelMaterial;
import com.baidu.beidou.cprounit.dao.DelMaterialDao;
import com.baidu.beidou.cprounit.service.IconService;

import java.util.Date;
import java.util.List;

/**
 * Removes uploaded icon files: each icon's material (version 1) goes to the material deletion
 * queue (beidou.delmater) that the material clean-up works off.
 */
public class IconServiceImpl implements IconService {

    private static final int ICON_VERSION = 1;

    private DelMaterialDao delMaterialDao;

    /**
     * @param iconIds ids (wid) of the icons
     * @param userId owner
     * @param reqIconIds material ids (mcId) of the icons, same order as iconIds
     */
    @Override
    public void removeBatch(List<Long> iconIds, int userId, List<Long> reqIconIds) {
        if (reqIconIds == null) {
            return;
        }
        for (int i = 0; i < reqIconIds.size(); i++) {
            Long mcId = reqIconIds.get(i);
            if (mcId == null || mcId <= 0) {
                continue;
            }
            DelMaterial material = new DelMaterial(new Date(), userId, mcId, ICON_VERSION);
            if (iconIds != null && i < iconIds.size()) {
                material.setWid(iconIds.get(i));
            }
            delMaterialDao.makePersistent(material);
        }
    }

    public void setDelMaterialDao(DelMaterialDao delMaterialDao) {
        this.delMaterialDao = delMaterialDao;
    }
}
