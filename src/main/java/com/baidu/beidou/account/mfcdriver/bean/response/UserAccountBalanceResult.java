/*
 * Response wrapper that adds one typed account balance payload to the base result fields; the
 * payload stays null until set.
 */
package com.baidu.beidou.account.mfcdriver.bean.response;

/**
 * 查询帐户余额类接口返回值
 * 
 * @path com.baidu.beidou.account.mfcdriver.bean.response.UserAccountBalanceResult.java
 */
public class UserAccountBalanceResult extends BaseResult {

    private UserAccountBalanceDataBean data;

    public UserAccountBalanceDataBean getData() {
        return data;
    }

    public void setData(UserAccountBalanceDataBean data) {
        this.data = data;
    }
}
