/*
 * Turns optimization-center proposal requests into plain method calls. Each call wraps its
 * arguments in a BaseParam or TagParam and sends it through an OptCenterRpcService proxy obtained
 * from the injected IntegrationProxy. getService calls createProxy again on every request instead
 * of keeping a proxy.
 */
package com.baidu.beidou.optc.rpc;

import com.baidu.beidou.optc.rpc.params.BaseParam;
import com.baidu.beidou.optc.rpc.params.TagParam;
import com.baidu.beidou.optc.rpc.result.GroupProposalResult;
import com.baidu.beidou.optc.rpc.result.UserSumProposalResult;
import com.baidu.beidou.ubrpc.integration.IntegrationProxy;

import org.springframework.stereotype.Service;

@Service
public class OptCenterRpcFacadeImpl implements OptCenterRpcFacade {

    /**
     * Set through the setter. Until it is set, every proposal call fails with NullPointerException
     * inside getService.
     */
    private IntegrationProxy integrationProxy;

    public IntegrationProxy getIntegrationProxy() {
        return integrationProxy;
    }

    @SuppressWarnings("javadoc")
    public void setIntegrationProxy(IntegrationProxy integrationProxy) {
        this.integrationProxy = integrationProxy;
    }

    /**
     * 获取优化中心服务
     * 
     * @return 优化中心服务
     */
    private OptCenterRpcService getService() {
        return integrationProxy.createProxy(OptCenterRpcService.class);
    }

    @Override
    public UserSumProposalResult getUserSumProposal(Integer userId, Integer cpId) {
        return getService().getUserSumProposal(new BaseParam(userId, cpId));
    }

    @Override
    public GroupProposalResult getGroupProposal(Integer userId, Integer cpId, Integer tag) {
        // The tag is forwarded unchanged; its expected values are the TAG_ constants in
        // OptCenterConstant.
        return getService().getGroupProposal(new TagParam(userId, cpId, tag));
    }
}
