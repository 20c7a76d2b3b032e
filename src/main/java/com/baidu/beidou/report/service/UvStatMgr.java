package com.baidu.beidou.report.service;

import com.baidu.beidou.report.vo.UvStatInfo;

import java.util.Map;

/**
 * Keeps the gender and interest UV distributions in memory. Readers get the maps left by the last
 * refreshCache that succeeded, or null before the first one.
 */
public interface UvStatMgr {

    /**
     * 刷新cache
     */
    public void refreshCache();

    /**
     * 获得性别UV分布统计数据，返回该数据的cache 注意：请在refreshCache被定时执行过后才执行此方法；并且，其不保证原子性
     * 
     * @return 性别UV分布统计数据，返回该数据的cache. <br>
     *         keyId -> {@link com.baidu.beidou.report.vo.UvStatInfo}
     * @see com.baidu.beidou.report.vo.Constants.UvStat
     */
    Map<Integer, UvStatInfo> getGenderUvStatCache();

    /**
     * 获得兴趣度UV分布统计数据，返回该数据的cache 注意：请在refreshCache被定时执行过后才执行此方法；并且，其不保证原子性
     * 
     * @return 兴趣度UV分布统计数据，返回该数据的cache. <br>
     *         keyId -> {@link com.baidu.beidou.report.vo.UvStatInfo}
     * @see com.baidu.beidou.report.vo.Constants.UvStat
     */
    Map<Integer, UvStatInfo> getInterestUvStatCache();
}
