/*
 * Mutable bean with one property, the requested field names; there are no defaults, so an unset
 * list stays null.
 */
package com.baidu.beidou.drapi.autosdk.sms.service;

import java.util.List;

/**
 * Body of AccountService/getAccountInfo: the fields wanted.
 */
public class GetAccountInfoRequest {

    /**
     * Names of the account fields that the reply should fill in.
     */
    private List<String> accountFields;

    public List<String> getAccountFields() {
        return accountFields;
    }

    public void setAccountFields(List<String> accountFields) {
        this.accountFields = accountFields;
    }
}
