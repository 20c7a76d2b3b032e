package com.baidu.beidou.tool.driver.vo;

/**
 * Result of the install check of one URL: code and "head：item，item" message.
 */
public class HmSingleUrlCheckRes {

    private int errorCode;
    private String errorMsg;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
