package com.baidu.beidou.atright.facade;

import com.baidu.beidou.atright.rpc.params.AtRightClusterQuery;
import com.baidu.beidou.atright.rpc.params.MediumQuery;
import com.baidu.beidou.atright.rpc.params.RegionQuery;
import com.baidu.beidou.atright.vo.AtRightResourceResponseVo;

import java.util.List;

public interface AtRightPloyFacade {
    
    /**
     * 获得可参加@权计划的clusterid
     * @param userId
     * @param groupId
     * @param businessKeywords
     * @param referUrl
     * @return String clusterid
     */
    String getAtRightClusterId(int userId, int groupId,
            List<String> businessKeywords, String referUrl);
    
    /**
     * 用户确认或取消@权计划
     * @param userId
     * @param planId
     * @param groupId
     * @param clusterId
     * @param businessKeywords
     * @param referUrl
     */
    boolean acknowledgeAtRightCluster(int userId, 
            int planId, int groupId, String clusterId, List<String> businessKeywords,
            String referUrl);
    
    
    
    /**
     * 获得@权词包报价
     * @param userId
     * @param clusterId
     * @param regionIdList
     * @return @权词包费用
     */
    int getAtRightPrice(int userId, String clusterId,
            List<Integer> regionIdList);
    
    /**
     * 获取@权推荐关键词列表
     * @param userId
     * @param tradeId
     * @return
     */
    List<String> getAtRightKeywords(int userId,int tradeId);
    
    /**
     * 获得推荐预热关键词
     * 
     * @param userId
     * @param groupId
     * @param tradeId
     * @return
     */
    List<String> getAtRightWarmwords(int userId, int groupId, int tradeId);
    
    /**
     * 获取@权词包资源预估
     * @param query
     * @param regionQuery
     * @param mediumQuery
     * @return
     */
    AtRightResourceResponseVo getResourceEstimate(AtRightClusterQuery query,RegionQuery regionQuery,MediumQuery mediumQuery);
}
