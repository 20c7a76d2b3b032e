/*
 * Mutable bean holding a status code, an error message and an id array, each read and written
 * straight through its getter and setter with no checks; setIds keeps the passed array itself, and
 * getIds hands that same array back.
 */
package com.baidu.beidou.vo;

/**
 * Reply of an id service: JSON {status, errmsg, ids[]}; status 0 = ok.
 */
public class Response {

    private int status;
    private String errmsg;
    private long[] ids;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public long[] getIds() {
        return ids;
    }

    public void setIds(long[] ids) {
        this.ids = ids;
    }
}
