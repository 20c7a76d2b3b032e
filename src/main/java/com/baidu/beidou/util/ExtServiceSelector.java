package com.baidu.beidou.util;

/**
 * service 切换策略
 */
public interface ExtServiceSelector {

    /**
     * 调用获取service
     * 
     * @return 获取的service
     */
    public Object invoke(boolean command);
    
}
