package com.baidu.beidou.util;

/**
 *
 * 服务选择器
 *
 * @param <T> 服务返回类型
 */
public interface ServiceSelector<T> {

    /**
     * 执行一个服务调用
     * @param errorExit 是否在错误的时候直接退出，为关键性调用，为false则直接重试逐个服务调用
     * @return 调用结果
     */
    public T invoke(boolean errorExit);

}
