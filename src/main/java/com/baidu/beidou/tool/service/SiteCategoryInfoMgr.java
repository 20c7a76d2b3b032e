/*
 * Lookups of site category (trade) information: every entry with its id, name and parent id, or
 * the entries under a given first-level or second-level trade id.
 */
package com.baidu.beidou.tool.service;

import com.baidu.beidou.tool.vo.SiteCategoryInfo;

import java.util.List;

public interface SiteCategoryInfoMgr {
    /**
     * 获取所有的网站行业ID、网站行业ID名称、与父级网站行业ID列表
     * @return
     */
    public List<SiteCategoryInfo> findAllSiteCategoryInfo();
    
    /**
     * 根据一级行业编号，获取二级行业编号、子行业编号的完整信息列表
     * @param firstTradeId
     * @return
     */
    public List<SiteCategoryInfo> findSiteInfobyFirstTradeId(Integer firstTradeId);
    
    /**
     * 根据网站两级行业编号，信息列表
     * @param secondTradeId
     * @return
     */
    public List<SiteCategoryInfo> findSiteInfobyTwoTradeIds(Integer secondTradeId);
}
