/*
 * Response wrapper that adds one typed opened-status payload to the base result fields; the
 * payload stays null until set.
 */
package com.baidu.beidou.account.mfcdriver.bean.response;

/**
 * 查询帐户开通状态类接口返回值
 * 
 * @path com.baidu.beidou.account.mfcdriver.bean.response.UserAccountOpenedResult.java
 */
public class UserAccountOpenedResult extends BaseResult {

    private UserAccountOpenedDataBean data;

    public UserAccountOpenedDataBean getData() {
        return data;
    }

    public void setData(UserAccountOpenedDataBean data) {
        this.data = data;
    }
}
