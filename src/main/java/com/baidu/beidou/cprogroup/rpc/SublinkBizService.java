/*
 * Declares the one remote call, getSublinkInfo, that the integration proxy turns into an RPC
 * client; SublinkFacadeImpl builds the SublinkRequest and calls it.
 */
package com.baidu.beidou.cprogroup.rpc;

import com.baidu.beidou.cprogroup.rpc.params.SublinkRequest;
import com.baidu.beidou.cprogroup.rpc.params.SublinkResponse;
import com.baidu.beidou.ubrpc.integration.UbrpcMethodName;
import com.baidu.beidou.ubrpc.integration.UbrpcService;

/**
 * sublink rpc接口（子链）
 * 
 */
@UbrpcService(serviceName = "sublink_business_server", rpcClientBeanName = "sublinkRpcClient")
public interface SublinkBizService {

    @UbrpcMethodName(methodName = "getSublinkInfo")
    SublinkResponse getSublinkInfo(SublinkRequest param);
}
