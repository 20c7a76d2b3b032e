/*
 * Carries one account's pre-consume day count as a plain bean; both int fields read 0 until their
 * setters run.
 */
package com.baidu.beidou.user.driver.vo;

/**
 * Pre-consume days of one account.
 */
public class PreConsumeInfo {
    private int accountId;
    private int days;

    public int getAccountId() {
        return accountId;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }
}
