package com.baidu.beidou.tool.dao;

import com.baidu.beidou.tool.vo.SizeInfo;
import com.baidu.beidou.tool.vo.UrlDetailInfo;
import com.baidu.beidou.tool.vo.UrlSign;

import java.util.List;
import java.util.Map;

/**
 * Every lookup takes a site id first. findUrlBySign returns creative URLs keyed by their signature.
 */
public interface UrlDetailInfoDao {

    /**
     * 功能: 查询 URL 关联的 URL 行业、URL->Domain->Website 基本信息
     * 
     * @return
     */
    public List<UrlDetailInfo> findUrlDetailInfo(int siteId);

    /**
     * 功能: 查询 URL_SIGN 关联的URL规模、网速
     * 
     * @param sign
     * @return
     */
    public SizeInfo findUrlSizeInfo(int siteId, UrlSign sign);

    /**
     * 根据签名返回所有创意URL
     */
    public Map<UrlSign, String> findUrlBySign(int siteId, List<UrlSign> signList);

    /**
     * 查询按类型排序的所有URL
     * 
     * @return
     */
    public List<UrlDetailInfo> findSortUrlDetailInfoByType(int siteId, int displayType, int supportType);

}
