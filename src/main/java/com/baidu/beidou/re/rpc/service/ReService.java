package com.baidu.beidou.re.rpc.service;

import com.baidu.beidou.re.rpc.param.ReQueryParam;
import com.baidu.beidou.re.rpc.param.ReQueryResult;
import com.baidu.beidou.ubrpc.integration.UbrpcMethodName;
import com.baidu.beidou.ubrpc.integration.UbrpcService;

/**
 * <p>
 * Title: ReService
 * </p>
 * <p>
 * Description: re RPC服务接口
 * </p>
 * 
 */
@UbrpcService(serviceName = "re_entry", rpcClientBeanName = "reRpcClient")
public interface ReService
{
    /**
     * queryPackWordRe:打包接口
     * 
     * @param param re查询参数
     * @return re查询结果
     */
    @UbrpcMethodName(methodName = "re_query")
    ReQueryResult queryPackWordRe(ReQueryParam param);
}
