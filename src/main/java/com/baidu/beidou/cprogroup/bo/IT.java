package com.baidu.beidou.cprogroup.bo;

/**
 * user interest targeting interface,common methods will be defined.
 * 
 */
public interface IT {

    /**
     * 判断是否为兴趣.
     * 
     * @return .
     */
    public boolean isInterest();

    /**
     * 取得 iid.
     * 
     * @return .
     */
    public Integer getIid();
}
