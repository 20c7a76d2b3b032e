/*
 * Serializable bean holding one trade: its id, display name and parent trade id, all set and read
 * through plain accessors with no checks. The int parentid reads 0 when never set, which the class
 * doc treats as a first-level trade.
 */
package com.baidu.beidou.cprogroup.vo;

import java.io.Serializable;

/**
 * An ad trade of the trade dictionary; parentid 0 = first level.
 */
public class AdTradeInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private int tradeid;

    private String tradename;

    private int parentid;

    public int getTradeid() {
        return tradeid;
    }

    public void setTradeid(int tradeid) {
        this.tradeid = tradeid;
    }

    public String getTradename() {
        return tradename;
    }

    public void setTradename(String tradename) {
        this.tradename = tradename;
    }

    public int getParentid() {
        return parentid;
    }

    public void setParentid(int parentid) {
        this.parentid = parentid;
    }
}
