/*
 * Fetches sublink info for lists of group and sublink IDs through a remote service. getSublinkList
 * rejects bad input, builds a request, and calls the proxy-built SublinkBizService inside a timing
 * window. checkResult turns a null response, or one with a nonzero status, into an exception. Any
 * exception is caught, so failures come back as an empty list instead of propagating.
 * integrationProxy must be set through the setter for any call to reach the service.
 */
package com.baidu.beidou.cprogroup.rpc;

import com.baidu.beidou.atleft.rpc.ir.params.RespStatus;
import com.baidu.beidou.cprogroup.rpc.params.SublinkRequest;
import com.baidu.beidou.cprogroup.rpc.params.SublinkResponse;
import com.baidu.beidou.cprogroup.util.SublinkUtil;
import com.baidu.beidou.ubrpc.integration.IntegrationProxy;
import com.baidu.unbiz.common.CollectionUtil;

import java.util.Collections;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 子链相关的rpc接口门面
 * 
 */
public class SublinkFacadeImpl implements SublinkFacade {
    /* log */
    private static final Log log = LogFactory.getLog(SublinkFacadeImpl.class);

    private IntegrationProxy integrationProxy;

    /**
     * @param userId
     * @param groupIds
     * @param sublinkIds
     * @return
     */
    @Override
    public List<SublinkResponse.SublinkInfo> getSublinkList(int userId, List<Integer> groupIds, List<Long> sublinkIds) {
        // 参数非空校验
        if (userId <= 0 || CollectionUtil.isEmpty(groupIds) || CollectionUtil.isEmpty(sublinkIds)) {
            return Collections.emptyList();
        }

        // Equal lengths are required: for example, 3 group IDs with 2 sublink IDs logs an error
        // and returns an empty list without any remote call.
        if (groupIds.size() != sublinkIds.size()) {
            log.error("sizeof groupIds != sizeof sublinkIds for userId=" + userId);
            return Collections.emptyList();
        }

        SublinkRequest request = new SublinkRequest();
        request.setUserId(userId);
        request.setGroupIds(groupIds);
        request.setSublinkIds(sublinkIds);
        SublinkResponse response = null;
        // endTiming sits in finally so each startTiming is paired with an end, even when the call
        // or checkResult throws.
        try {
            // 开始计时
            SublinkUtil.startTiming();

            // getService asks the proxy factory for a client on every call; checkResult then
            // throws for a null response or a nonzero status.
            response = getService().getSublinkInfo(request);
            checkResult(response);
        } catch (Exception e) {
            log.error("invalid error", e);
            response = null;
        } finally {
            // 完成计时
            SublinkUtil.endTiming("SublinkFacadeImpl.getSublinkList", userId, sublinkIds.size());
        }

        // Response is null when the call itself threw or the response failed checkResult. A failed
        // response is discarded in the catch block.
        if (response == null) {
            return Collections.emptyList();
        }
        return response.getSublinkInfoList();
    }

    /**
     * 结果校验
     * 
     * @param result
     */
    private void checkResult(RespStatus result) {
        if (result == null) {
            throw new RuntimeException("invalid response");
        }

        // The response is checked as a RespStatus, so any status other than 0 is a failure and its
        // message becomes the exception text.
        if (result.getStatus() != 0) {
            throw new RuntimeException(result.getMsg());
        }
    }

    private SublinkBizService getService() {
        return integrationProxy.createProxy(SublinkBizService.class);
    }

    public IntegrationProxy getIntegrationProxy() {
        return integrationProxy;
    }

    public void setIntegrationProxy(IntegrationProxy integrationProxy) {
        this.integrationProxy = integrationProxy;
    }
}
