package com.baidu.beidou.atright.facade;

import com.baidu.beidou.atright.rpc.params.AtRightClusterQuery;
import com.baidu.beidou.atright.rpc.params.MediumQuery;
import com.baidu.beidou.atright.rpc.params.RegionQuery;
import com.baidu.beidou.atright.vo.AtRightResourceResponseVo;

import java.util.List;

public interface AtRightPloyFacade {
    
    /**
     * 获得可参加@权计划的clusterid
     * @param userid
     * @param planid
     * @param bussinessKeywords
     * @param referUrl
     * @return String clusterid
     */
    String getAtRightClusterId(int userid, int planid,
            List<String> bussinessKeywords, String referUrl);
    
    /**
     * 用户确认或取消@权计划
     * @param userid
     * @param planid
     * @param groupid
     * @param clusterids
     * @param bussinessKeywords
     * @param referUrl
     */
    boolean acknowledgeAtRightCluster(int userid, 
            int planid, int groupid, String clusterids, List<String> bussinessKeywords,
            String referUrl);
    
    
    
    /**
     * 获得@权词包报价
     * @param userid
     * @param bussinessKeywords
     * @param accountid List<Integer>
     * @return @权词包费用
     */
    int getAtRightPrice(int userid, String bussinessKeywords,
            List<Integer> accountid);
    
    /**
     * 获取@权推荐关键词列表
     * @param userid
     * @param groupid
     * @return
     */
    List<String> getAtRightKeywords(int userid,int groupid);
    
    /**
     * 获得推荐预热关键词
     * 
     * @param userid
     * @param planid
     * @param clusterids @权词包id
     * @return
     */
    List<String> getAtRightWarmwords(int userid, int planid, int clusterids);
    
    /**
     * 获取@权词包资源预估
     * @param query
     * @param regionQuery
     * @param mediumQuery
     * @return
     */
    AtRightResourceResponseVo getResourceEstimate(AtRightClusterQuery query,RegionQuery regionQuery,MediumQuery mediumQuery);
}
