package com.baidu.beidou.account.mfcdriver.bean.response;

/**
 * Status and message of a MFC billing answer.
 */
public class BaseResult {

    /** 0 means success. */
    private int status;

    private String msg;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
