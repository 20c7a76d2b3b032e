package com.baidu.beidou.account.mfcdriver.bean.response;

import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonAnyGetter;
import org.codehaus.jackson.annotate.JsonAnySetter;

/**
 * Data of UserAccountBalanceResult: the balance (yuan) of each asked user, keyed by user id, e.g.
 * {"1001":12.5}.
 */
public class UserAccountBalanceDataBean {

    private Map<Integer, Double> balances = new HashMap<Integer, Double>();

    public Double getBalance(Integer userId) {
        return balances.get(userId);
    }

    @JsonAnySetter
    public void setBalance(String userId, Double balance) {
        balances.put(Integer.valueOf(userId), balance);
    }

    @JsonAnyGetter
    public Map<Integer, Double> getBalances() {
        return balances;
    }
}
