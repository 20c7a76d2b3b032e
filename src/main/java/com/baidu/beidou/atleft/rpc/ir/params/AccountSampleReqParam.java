/*
 * Request bean holding the user id and trade id of a sample-keyword request; both are nullable
 * Integers set through setters, with no defaults or checks.
 */
package com.baidu.beidou.atleft.rpc.ir.params;

import com.baidu.beidou.ubrpc.protocol.UbrpcParam;

/**
 * Request body for getAtLeftKeywords: the user and the user's trade.
 */
public class AccountSampleReqParam implements UbrpcParam {

    private Integer userId;

    private Integer tradeId;

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getTradeId() {
        return tradeId;
    }

    public void setTradeId(Integer tradeId) {
        this.tradeId = tradeId;
    }
}
