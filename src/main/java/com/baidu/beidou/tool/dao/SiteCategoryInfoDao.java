/*
 * Query interface over site classification data: all site categories, all size records, and the
 * category records tied to one first-level trade id or one second-level trade id.
 */
package com.baidu.beidou.tool.dao;

import com.baidu.beidou.tool.vo.SiteCategoryInfo;
import com.baidu.beidou.tool.vo.SiteSizeInfo;

import java.util.List;

public interface SiteCategoryInfoDao {

    /**
     * 获取所有类目信息
     * 
     * @return
     */
    public List<SiteCategoryInfo> findAllSiteCategoryInfo();

    /**
     * 获取所有规模信息
     * 
     * @return
     */
    public List<SiteSizeInfo> findAllSiteSizeInfo();

    /**
     * 根据一级行业获取网站模板信息
     * @param firstTradeId
     * @return
     */
    public List<SiteCategoryInfo> findSiteInfobyFirstTradeId(Integer firstTradeId);

    /**
     * 根据二级行业获取网感信息
     * @param secondTradeId
     * @return
     */
    public List<SiteCategoryInfo> findSiteInfobyTwoTradeIds(Integer secondTradeId);
}
