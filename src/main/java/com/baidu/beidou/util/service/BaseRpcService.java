package com.baidu.beidou.util.service;

/**
 * <p>Title: BaseRpcService.java</p>
 */
public interface BaseRpcService {

}
