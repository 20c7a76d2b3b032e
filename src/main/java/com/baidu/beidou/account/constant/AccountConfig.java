package com.baidu.beidou.account.constant;

/**
 * Account ids of the billing (MFC) accounts a user's budget is drawn from.
 */
public class AccountConfig {

    /**
     * The shared promotion account.
     */
    public static final int MFC_PROMOTE_SHARE_ACCOUNTID = 1;

    /**
     * The account of this product (same id as MccDriver.WANGMENG_PRODUCT_ID).
     */
    public static final int MFC_WANGMENG_ACCOUNTID = 5;
}
