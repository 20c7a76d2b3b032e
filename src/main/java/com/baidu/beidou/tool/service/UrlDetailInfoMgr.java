package com.baidu.beidou.tool.service;

import com.baidu.beidou.tool.vo.SizeInfo;
import com.baidu.beidou.tool.vo.UrlDetailInfo;
import com.baidu.beidou.tool.vo.UrlSign;

import java.util.List;
import java.util.Map;

/**
 * Url detail lookups for one site, given by site id. The top-N lookup returns a map keyed by size
 * id, with key 0 for general urls. The unit lookup filters by unit type and size id, and
 * findUrlDetailInfoOrderBySrch by display type and support type.
 */
public interface UrlDetailInfoMgr {
    /**
     * 根据Url展现的最高点击情况，返回按照size进行分组后的url列表
     * @param urlSizeCategoryTopN 按照size进行分组列表每个size size下单Url显示的最大位置
     * @return <size, List<UrlDetailInfo>> 
     */
    public Map<Integer, List<UrlDetailInfo>> findTopNUrlDetailInfoGroupBySizeOrderBySrch(int siteId, int urlSizeCategoryTopN);

    /**
     * 返回该Url悟空Id的描述信息
     * @param siteId
     * @param urlSizeCategoryTop
     * @return
     */
    public List<UrlDetailInfo> findUrlDetailInfo(int siteId, int urlSizeCategoryTop);

    /**
     * 根据各种创意相关参数，返回该创意对应的悟空的url列表
     *
     * @param siteId
     * @param unitType
     * @param sizeId
     * @param urlUnitTop
     * @return
     */
    public List<UrlDetailInfo> findUrlDetailInfoByUnit(int siteId, int unitType, int sizeId, int urlUnitTop);

    /**
     * 获取某个用户所有的Url以及相应的尺寸列表
     * @param siteId
     * @param sign
     * @return
     */
    public SizeInfo findUrlSizeInfo(int siteId, UrlSign sign);

    /**
     * 返回用户所有的悟空Url，并将其按位置倒排,分页取出
     * @param siteId
     * @param displayType
     * @param supportType
     * @return
     */
    public List<UrlDetailInfo> findUrlDetailInfoOrderBySrch(Integer siteId, int displayType,
            int supportType);

}
