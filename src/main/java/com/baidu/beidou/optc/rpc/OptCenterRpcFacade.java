package com.baidu.beidou.optc.rpc;

import com.baidu.beidou.optc.rpc.result.GroupProposalResult;
import com.baidu.beidou.optc.rpc.result.UserSumProposalResult;

/**
 * Takes plain arguments and wraps them in the parameter objects that OptCenterRpcService expects.
 */
public interface OptCenterRpcFacade {

    /**
     * 获得账户优化建议
     * 
     * @param userId   用户id
     * @param cpId     计划id
     * @return 账户优化建议
     */
    public UserSumProposalResult getUserSumProposal(Integer userId, Integer cpId);

    /**
     * 获取单元优化建议
     * 
     * @param userId   用户id
     * @param cpId     计划id
     * @param tag      标签
     * @return 单元优化建议
     */
    public GroupProposalResult getGroupProposal(Integer userId, Integer cpId, Integer tag);
}
