/*
 * Describes the remote optimization-center service. The annotations bind it to the
 * opt_center_server service and the optCenterRpcClient bean, and give each Java method a remote
 * method name.
 */
package com.baidu.beidou.optc.rpc;

import com.baidu.beidou.optc.rpc.params.BaseParam;
import com.baidu.beidou.optc.rpc.params.TagParam;
import com.baidu.beidou.optc.rpc.result.GroupProposalResult;
import com.baidu.beidou.optc.rpc.result.UserSumProposalResult;
import com.baidu.beidou.ubrpc.integration.UbrpcMethodName;
import com.baidu.beidou.ubrpc.integration.UbrpcService;

/**
 * The UbrpcMethodName values give getUserProposal as the remote name of getUserSumProposal and
 * getGroupProposal as the name of getGroupProposal.
 */
@UbrpcService(serviceName = "opt_center_server", rpcClientBeanName = "optCenterRpcClient")
public interface OptCenterRpcService {

    /**
     * 获得账户优化建议
     * 
     * @param params 参数
     * @return 账户优化建议
     */
    @UbrpcMethodName(methodName = "getUserProposal")
    public UserSumProposalResult getUserSumProposal(BaseParam params);

    /**
     * 获取单元优化建议
     * 
     * @param params 参数
     * @return 单元优化建议
     */
    @UbrpcMethodName(methodName = "getGroupProposal")
    public GroupProposalResult getGroupProposal(TagParam params);
}
