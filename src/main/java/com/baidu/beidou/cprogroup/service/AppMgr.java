/*
 * Declares a single operation that refreshes the app cache.
 */
package com.baidu.beidou.cprogroup.service;

/**
 * 封装对app的操作
 * 
 */
public interface AppMgr {

    public void refreshAppCache();
}
