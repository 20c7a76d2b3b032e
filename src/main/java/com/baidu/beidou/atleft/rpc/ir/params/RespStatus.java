package com.baidu.beidou.atleft.rpc.ir.params;

/**
 * Status part shared by the results of the at business, opt center and sublink services:
 * status 0 means success, msg carries the server's message.
 */
public class RespStatus {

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
