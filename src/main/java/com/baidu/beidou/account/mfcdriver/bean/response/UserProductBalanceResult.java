/*
 * Response wrapper that adds one typed product balance payload to the base result fields; the
 * payload stays null until set.
 */
package com.baidu.beidou.account.mfcdriver.bean.response;

/**
 * 查询用户产品余额接口返回值
 * 
 * @path com.baidu.beidou.account.mfcdriver.bean.response.UserProductBalanceResult.java
 */
public class UserProductBalanceResult extends BaseResult {

    private UserProductBalanceDataBean data;

    public UserProductBalanceDataBean getData() {
        return data;
    }

    public void setData(UserProductBalanceDataBean data) {
        this.data = data;
    }
}
