package com.baidu.beidou.util.bridgedriver.service;

import com.baidu.beidou.util.bridgedriver.bo.BridgeResult;

/**
 * 桥接用户属性服务
 */
public interface BridgeService {
    /**
     * Get the user info in bridge driver server
     *
     * @param userId
     *          user id for query user info
     * @return bridge user info
     */
    public BridgeResult getUserInfo(int userId);
}
