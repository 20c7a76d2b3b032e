package com.baidu.beidou.common.bo;

/**
 * 封装支持userId的实体
 */
public interface UserIdAware {

    /**
     * set userId
     */
    void setUserId(int userId);

    /**
     * get userId
     */
    int getUserId();

}
