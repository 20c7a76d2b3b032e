package com.baidu.beidou.cprogroup.util;

/**
 * 保存最近一次子链名或者子链URL错误内容的类
 */
public class AttachInfoSubUrlError {
    /**
     * 出错代码
     */
    private int errorCode;

    /**
     * 出错的子链url的值
     */
    private String sublinkUrlVal;

    /**
     * 构造函数 默认无内容
     */
    public AttachInfoSubUrlError() {
        // An instance built this way has errorCode 0, the value of the OK codes in AttachInfoUtil,
        // and a null sublinkUrlVal.
        super();
    }

    /**
     * 
     * @param errorCode
     * @param sublinkUrlVal
     */
    public AttachInfoSubUrlError(int errorCode, String sublinkUrlVal) {
        super();
        this.errorCode = errorCode;
        this.sublinkUrlVal = sublinkUrlVal;
    }

    /**
     * @return the errorCode
     */
    public int getErrorCode() {
        return errorCode;
    }

    /**
     * @param errorCode the errorCode to set
     */
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * @return the sublinkUrlVal
     */
    public String getSublinkUrlVal() {
        return sublinkUrlVal;
    }

    /**
     * @param sublinkUrlVal the sublinkUrlVal to set
     */
    public void setSublinkUrlVal(String sublinkUrlVal) {
        // validateSublinkURL stores the failing parameter's name here (sublinkUrl or
        // sublinkWirelessUrl), not the URL text.
        this.sublinkUrlVal = sublinkUrlVal;
    }

}
