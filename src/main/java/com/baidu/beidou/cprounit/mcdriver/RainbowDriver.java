package com.baidu.beidou.cprounit.mcdriver;

import com.baidu.beidou.cprounit.mcdriver.bean.response.CreativeDetailResult;
import com.baidu.beidou.cprounit.mcdriver.bean.response.CreativePageResult;
import com.baidu.beidou.cprounit.mcdriver.bean.response.GrantAuthorityResult;
import com.baidu.ubmc.bc.Text;

import java.util.List;

/**
 * 白虹 driver
 * 
 */
public interface RainbowDriver {

    /**
     * 读取创意信息列表
     * 
     * @param userId
     * @param sizeIds
     * @param pageNo
     * @param pageSize
     * @return
     */
    public CreativePageResult getCreativeList(long userId, int[] sizeIds, int pageNo, int pageSize);

    /**
     * 读取创意详情
     * 
     * @param userId
     * @param sizeIds
     * @param creativeId
     * @return
     */
    public CreativeDetailResult getCreativeDetail(long userId, int[] sizeIds, long creativeId);

    /**
     * 根据账户的URL信息为指定的关键词集合进行创意的快速推广
     * 
     * @param userId
     * @param text
     * @param isBFrom
     *            是否从B线操作，BFrom参数说明：
     *            true: B线平台传入此参数,标识从B线平台进行该操作; 
     *            false: 正常状况,该参数可不填或设置为false
     * @return
     */
    public List<GrantAuthorityResult> grantAuthority(int userId, List<Text> text, boolean isBFrom);

}
