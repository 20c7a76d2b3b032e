package com.baidu.beidou.util.dao;

/**
 * ID序列生成器代理
 *
 */
public interface SequenceIdDao {

    /**
     * 获得新的unitID
     */
    public Long getUnitId();

    /**
     * 以Integer形式获得新的UserPackId
     * @return
     */
    public Integer getUserPackIdAsInt();

    /**
     * Returns a batch of step UserPack ids as Integer. SequenceIdDaoImpl returns an empty array
     * for step ≤ 0 and spaces the ids by its shardCount.
     */
    public Integer[] getUserPackIdAsInt(int step);

    /**
     * 获得新的UserPackId
     */
    public Long getUserPackId();

    /**
     * 获得新的UserPackId Batch
     * @param step
     * @return
     */
    public Long[] getUserPackId(int step);

    /**
     * 获得GroupRtId
     * @return
     */
    public Long getGroupRtId();


    /**
     * 获得新的PackKeywordId
     */
    public Long getPackKeywordId();


    /**
     * 获得新的PackKeywordId Batch
     * @param step
     * @return
     */
    public Long[] getPackKeywordId(int step);
}
