package com.baidu.beidou.user.driver.vo;

/**
 * Answer of the MCC server whether an operator may act on a user; code 0 is success.
 */
public class MccCanoptUserResult {
    private int code;
    private String errmsg;
    private boolean canOpt;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public boolean isCanOpt() {
        return canOpt;
    }

    public void setCanOpt(boolean canOpt) {
        this.canOpt = canOpt;
    }
}
