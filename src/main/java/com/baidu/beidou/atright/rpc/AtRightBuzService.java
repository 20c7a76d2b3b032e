package com.baidu.beidou.atright.rpc;

import com.baidu.beidou.atright.rpc.request.AtRightKeywordsRequest;
import com.baidu.beidou.atright.rpc.request.AtRightPriceRequest;
import com.baidu.beidou.atright.rpc.request.AtRightWarmwordsRequest;
import com.baidu.beidou.atright.rpc.request.ClusterAcknowledgeRequest;
import com.baidu.beidou.atright.rpc.request.ClusterIdRequest;
import com.baidu.beidou.atright.rpc.response.AtRightKeywordsResponse;
import com.baidu.beidou.atright.rpc.response.AtRightPriceResponse;
import com.baidu.beidou.atright.rpc.response.AtRightWarmwordsResponse;
import com.baidu.beidou.atright.rpc.response.ClusterAcknowledgeResponse;
import com.baidu.beidou.atright.rpc.response.ClusterIdResponse;
import com.baidu.beidou.ubrpc.integration.UbrpcMethodName;
import com.baidu.beidou.ubrpc.integration.UbrpcService;

/**
 * @file AtRightBuzService.java
 * @type AtRightBuzService
 * @description 秒针投放RPC接口
 */
@UbrpcService(serviceName = "at_business_service", rpcClientBeanName="atRightBuzReRpcClient")
public interface AtRightBuzService {
    /**
     * 秒针页获取聚类id
     */
    @UbrpcMethodName(methodName = "getAtRightClusterId")
    public ClusterIdResponse getAtRightClusterId(ClusterIdRequest request);
    
    /**
     * 秒针页确认聚类
     */
    @UbrpcMethodName(methodName = "acknowledgeAtRightCluster")
    public ClusterAcknowledgeResponse acknowledgeAtRightCluster(ClusterAcknowledgeRequest request);
    
    /**
     * 获取秒针投放价格
     */
    @UbrpcMethodName(methodName = "getAtRightPrice")
    public AtRightPriceResponse getAtRightPrice(AtRightPriceRequest request);
    
    /**
     * 获取秒针投放通用词
     */
    @UbrpcMethodName(methodName = "getAtRightKeywords")
    public AtRightKeywordsResponse getAtRightKeywords(AtRightKeywordsRequest request);
    
    /**
     * 秒针获取暖机词
     */
    @UbrpcMethodName(methodName = "getAtRightWarmwords")
    public AtRightWarmwordsResponse getAtRightWarmwords(AtRightWarmwordsRequest request);
}
