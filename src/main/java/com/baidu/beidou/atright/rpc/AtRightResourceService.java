package com.baidu.beidou.atright.rpc;

import com.baidu.beidou.atright.rpc.request.AtRightResourceRequest;
import com.baidu.beidou.atright.rpc.response.AtRightResourceResponse;
import com.baidu.beidou.ubrpc.integration.UbrpcMethodName;
import com.baidu.beidou.ubrpc.integration.UbrpcService;

/**
 * @file AtRightResourceService.java
 * @type AtRightResourceService
 */
@UbrpcService(serviceName = "re", rpcClientBeanName="atRightReServiceClient")
public interface AtRightResourceService {
    /**
     * 资源量预估接口
     */
    @UbrpcMethodName(methodName = "re_at_right_query")
    public AtRightResourceResponse getResourceEstimate(AtRightResourceRequest request);
}
