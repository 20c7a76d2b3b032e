package com.baidu.beidou.tool.dao;

import com.baidu.beidou.tool.bo.OptHistory;
import com.baidu.beidou.tool.bo.OptText;
import com.baidu.beidou.tool.vo.OptHistoryFilter;

import java.util.List;

/**
 * 获取操作历史数据接口
 * 
 */
public interface OptHistoryDao {

    /**
     * 按照userid 分库分表插入历史记录
     * 
     * @return
     */
    public OptHistory makePersistent(OptHistory entity);

    /**
     * 按照userid 分库分表插入操作历史详细资料
     * 
     * @param userid
     * @param text
     * @return
     */
    public OptText persistentText(int userid, OptText text);

    /**
     * 根据条件查询用户的操作历史记录 查询索引需要根据userid 进行分库分表
     * 
     * @param filter
     * @param curPage
     * @param pageSize
     * @return
     */
    public List<OptHistory> findByFilter(OptHistoryFilter filter, int curPage, int pageSize);

    /**
     * 根据条件统计用户的操作历史记录条数 查询索引需要根据userid 进行分库分表
     * 
     * @param filter
     * @return
     */
    public long countByFilter(OptHistoryFilter filter);

    /**
     * 根据操作历史记录id 查询用户的操作详细资料 查询索引需要根据userid 进行分库分表
     * 
     * @param userid
     * @param ids
     * @return
     */
    public List<OptText> findTextByIds(int userid, List<Long> ids);

    /**
     * 根据userid与操作历史记录id查询单条操作历史
     * 
     * @param userid
     * @param id
     * @return
     */
    public OptHistory findOptHistoryById(int userid, long id);

    /**
     * 根据userid查询最新的操作历史
     * 数据库操作是做了分库分表，所以userid是必须参数
     * @return
     */
    public OptHistory findOptHistoryByUserid(int userid);
}
