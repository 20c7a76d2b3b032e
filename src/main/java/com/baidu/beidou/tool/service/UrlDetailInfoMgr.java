package com.baidu.beidou.tool.service;

import com.baidu.beidou.tool.vo.SizeInfo;
import com.baidu.beidou.tool.vo.UrlDetailInfo;
import com.baidu.beidou.tool.vo.UrlSign;

import java.util.List;
import java.util.Map;

/**
 * Url detail lookups for one user or creative. The top-N lookup returns a map keyed by size. Paged
 * lookups take a page number and page size. queryType selects display url or landing-page url.
 */
public interface UrlDetailInfoMgr {
    /**
     * 根据Url展现的最高点击情况，返回按照size进行分组后的url列表
     * @param topN 按照size进行分组列表每个size size下单Url显示的最大位置
     * @return <size, List<UrlDetailInfo>> 
     */
    public Map<Integer, List<UrlDetailInfo>> findTopNUrlDetailInfoGroupBySizeOrderBySrch(int userId, int topN);

    /**
     * 返回该Url悟空Id的描述信息
     * @param userId
     * @param bid
     * @return
     */
    public List<UrlDetailInfo> findUrlDetailInfo(int userId, int bid);

    /**
     * 根据各种创意相关参数，返回该创意对应的悟空的url列表
     *
     * @param accountId 推广账户ID
     * @param campaignId 推广计划Id
     * @param unitId 推广单元Id
     * @param queryType  Url类型：显示Url,落地页Url
     * @return
     */
    public List<UrlDetailInfo> findUrlDetailInfoByUnit(int accountId, int campaignId, int unitId, int queryType);

    /**
     * 获取某个用户所有的Url以及相应的尺寸列表
     * @param userId
     * @param sign
     * @return
     */
    public SizeInfo findUrlSizeInfo(int userId, UrlSign sign);

    /**
     * 返回用户所有的悟空Url，并将其按位置倒排,分页取出
     * @param userId
     * @param pageNo
     * @param pageSize
     * @return
     */
    public List<UrlDetailInfo> findUrlDetailInfoOrderBySrch(Integer userId, int pageNo,
            int pageSize);

}
