package com.baidu.beidou.cprounit.service;

import com.baidu.beidou.cprounit.mcdriver.bean.response.CreativeDetailResult;
import com.baidu.beidou.cprounit.mcdriver.bean.response.CreativePageResult;

/**
 * 白虹物料服务
 * 
 * 
 */
public interface RainbowService {

    // 固定:1
    public static final int RAINBOW_GROUP_FIXED = 1;

    // 信息流:2
    public static final int RAINBOW_GROUP_FLOW = 2;

    // 视频:3
    public static final int RAINBOW_GROUP_FILM = 3;

    // 固定:1
    public static final int RAINBOW_TEMPLATE_FIXED = 1;

    // 信息流:2
    public static final int RAINBOW_TEMPLATE_FLOW = 2;

    // 视频:4
    public static final int RAINBOW_TEMPLATE_FILM = 4;

    /**
     * 获取物料列表
     * 
     * @param userId
     * @param sizeIds
     * @param pageNo
     * @param pageSize
     * @return CreativePageResult
     */
    CreativePageResult getCreativeList(int userId, int[] sizeIds, int pageNo, int pageSize);

    /**
     * 获取物料详情
     * 
     * @param userId
     * @param sizeIds
     * @param creativeId
     * @return CreativeDetailResult
     */
    CreativeDetailResult getCreativeDetail(int userId, int[] sizeIds, long creativeId);

    /**
     * 根据url进行物料快速推广
     * 
     * @param userId
     * @param ubmcGroupId
     * @return true：查询成功 false：查询失败
     */
    boolean grantAuthority(long userId, int ubmcGroupId);
}
