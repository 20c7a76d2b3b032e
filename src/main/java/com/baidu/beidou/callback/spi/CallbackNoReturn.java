/*
 * Declares a generic callback that takes one value of type T and returns nothing.
 */
package com.baidu.beidou.callback.spi;

/**
 * 
 * 有回调没返回值的扩展点
 */
public interface CallbackNoReturn<T> {
    void doWork(T t);
}
