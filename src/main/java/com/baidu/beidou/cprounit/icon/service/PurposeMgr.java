package com.baidu.beidou.cprounit.icon.service;

import com.baidu.beidou.cprounit.icon.bo.IconPurpose;
import com.baidu.beidou.cprounit.icon.bo.Purpose;

import java.util.List;

/**
 * Looks up purposes by first-level trade and maintains icon purposes. A purpose can only be added
 * under a name that already exists as an icon purpose.
 */
public interface PurposeMgr {

    /**
     * 功能描述: 根据一级trade查找targetword
     * @param firstTradeId 一级的trade id
     * @return 
     */
    List<Purpose> findByFirstTradeId(Integer firstTradeId);

    /**
     * 功能描述:新增
     * @param purposeName 名称
     * @param firstTradId 一级trade
     */
    void add(String purposeName, Integer firstTradId);

    /**
     * 功能描述: 返回所有图片的用途信息
     * @return 所有的icon purpose
     */
    List<IconPurpose> findAllIconPurpose();

    /**
     * 功能描述: 添加新的图片用途
     * @param iconPurpose 新的图片用途
     */ 
    void addIconPurpose(IconPurpose iconPurpose);
}
