package com.baidu.beidou.user.driver.vo;

import com.baidu.beidou.util.drapi.protocol.DrRequest;

/**
 * Request of the pre-consume days of some accounts of a user.
 */
public class BatchPreConsumeDaysRequest implements DrRequest {
    private int userid;
    private int[] accountIds;

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public int[] getAccountIds() {
        return accountIds;
    }

    public void setAccountIds(int[] accountIds) {
        this.accountIds = accountIds;
    }
}
