package com.baidu.beidou.tool.service;

import com.baidu.beidou.tool.bo.OptHistory;
import com.baidu.beidou.tool.vo.OptHistoryFilter;
import com.baidu.beidou.tool.vo.OptHistoryView;
import com.baidu.beidou.tool.vo.OptRecordVo;

import java.util.List;

/**
 * 获取Opid + 添加操作记录 + 查询操作记录
 */
public interface OptHistoryMgr {

    /**
     * 增加单条操作记录
     * @param optView
     * @return
     */
    public OptHistory addOptHistory(OptHistoryView optView);

    /**
     * 为相同的操作分配唯一标识
     * @return
     */
    public Long generateOpId();

    /**
     * 根据操作时间、操作用户等多个参数，获取相应的操作记录列表
     * @param filter 过滤器
     * @param curPage
     * @param pageSize 每页的大小
     * @return
     */
    public List<OptRecordVo> getOptHistoryByFilter(final OptHistoryFilter filter, int curPage,
            int pageSize);

    /**
     * 根据操作时间、操作用户等多个参数，返回相应的操作记录总数
     * @param optFilter 过滤器
     * @return
     */
    public int countOptHistoryByFilter(final OptHistoryFilter optFilter);

    /**
     * 根据相应操作记录id及操作用户，返回相应的操作详细信息
     * @param userId 用户id
     * @param historyId
     * @return
     */
    public OptRecordVo findOptHistoryById(int userId, long historyId);
    
    /**
     * 由原始操作记录的objectId和objectType,获得objectName
     * @param record
     */
    public void setOpObjectName(OptRecordVo record);
    
    /**
     * 根据user id 查找最近操作记录
     * 
     * @param userId 用户Id
     * @return
     */
    public OptRecordVo findOptHistoryByUserid(int userId);
}
