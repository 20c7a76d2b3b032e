/*
 * Carries one user's apply data as a plain bean: id, account name, e-mail and trade. Nothing is
 * validated; the strings stay null and the id 0 until set.
 */
package com.baidu.beidou.user.vo;

/**
 * Apply data of a user: account name, email and trade.
 */
public class UserApplyInfo {
    private int userid;
    private String username;
    private String email;
    /**
     * Holds the trade as text, not as a numeric trade id.
     */
    private String trade;

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTrade() {
        return trade;
    }

    public void setTrade(String trade) {
        this.trade = trade;
    }
}
