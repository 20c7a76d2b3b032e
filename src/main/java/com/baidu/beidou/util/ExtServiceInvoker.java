package com.baidu.beidou.util;

import com.baidu.beidou.exception.RpcServiceException;

/**
 * 调用接口封装类
 */
public interface ExtServiceInvoker {

    /**
     * 调用获取service
     * 
     * @return 获取的service
     */
    public Object getInvoker() throws RpcServiceException;
    
}
