package com.baidu.beidou.util;

import com.baidu.beidou.exception.RpcServiceException;

/**
 *
 * @param <T> 返回类型
 */
public interface ServiceInvoker<T> {

    /**
     * 具体的服务调用方法
     * @return 返回值
     * @throws RpcServiceException 异常直接抛出
     */
    public T invoke() throws RpcServiceException;

}
