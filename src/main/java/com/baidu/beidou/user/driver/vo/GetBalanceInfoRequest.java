package com.baidu.beidou.user.driver.vo;

/**
 * Request of the consume-days server for one user.
 */
public class GetBalanceInfoRequest {
    private int userid;

    public GetBalanceInfoRequest() {
    }

    public GetBalanceInfoRequest(int userid) {
        this.userid = userid;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }
}
