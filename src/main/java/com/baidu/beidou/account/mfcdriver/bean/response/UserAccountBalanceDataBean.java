package com.baidu.beidou.account.mfcdriver.bean.response;

import java.util.Map;

/**
 * Data of UserAccountBalanceResult.
 */
public class UserAccountBalanceDataBean {

    /**
     * Balance in yuan of each asked user, by user id.
     */
    private Map<Integer, Double> balances;

    public Map<Integer, Double> getBalances() {
        return balances;
    }

    public void setBalances(Map<Integer, Double> balances) {
        this.balances = balances;
    }
}
