/*
 * Declares a generic callback that takes one value of type P and returns an R.
 */
package com.baidu.beidou.callback.spi;

/**
 * 
 * 有回调且带返回值的扩展点
 */
public interface CallbackWithReturn<R, P> {
    public R doWork(P t);
}
