/*
 * Pairs a property name with one violation message. DefaultInvalidHandler formats each pair as
 * "[propName]msg".
 */
package com.baidu.beidou.util.validator;

public class InvalidError {
    
    /**
     * 属性名称
     */
    private String propName;
    
    /**
     * 错误消息
     */
    private String msg;

    
    public InvalidError(String propName, String msg) {
        super();
        this.propName = propName;
        this.msg = msg;
    }

    public String getPropName() {
        return propName;
    }

    public void setPropName(String propName) {
        this.propName = propName;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }


}
