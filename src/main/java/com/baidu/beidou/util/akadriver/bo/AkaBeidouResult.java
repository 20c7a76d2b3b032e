package com.baidu.beidou.util.akadriver.bo;

/**
 * One AKA audit result: token 0 = passed, otherwise msg tells why not.
 */
public class AkaBeidouResult {

    private long token;
    private String msg;

    public long getToken() {
        return token;
    }

    public void setToken(long token) {
        this.token = token;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
