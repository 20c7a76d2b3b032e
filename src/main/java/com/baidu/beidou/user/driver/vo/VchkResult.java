/*
 * Pairs a user id with its V-mark status; both ints read 0 until set, and no status value is
 * checked here.
 */
package com.baidu.beidou.user.driver.vo;

/**
 * V-mark status of one user.
 */
public class VchkResult {
    private int userid;
    private int vstatus;

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public int getVstatus() {
        return vstatus;
    }

    public void setVstatus(int vstatus) {
        this.vstatus = vstatus;
    }
}
