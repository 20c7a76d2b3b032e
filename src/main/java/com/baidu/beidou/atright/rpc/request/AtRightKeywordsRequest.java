/*
 * Immutable request holding a user id and trade id, set only in the constructor and read through
 * getters; because both are primitive ints, neither can be null.
 */
package com.baidu.beidou.atright.rpc.request;

import com.baidu.beidou.ubrpc.protocol.UbrpcParam;

/**
 * Request of getAtRightKeywords.
 */
public class AtRightKeywordsRequest implements UbrpcParam {

    private int userId;

    private int tradeId;

    public AtRightKeywordsRequest(int userId, int tradeId) {
        this.userId = userId;
        this.tradeId = tradeId;
    }

    public int getUserId() {
        return userId;
    }

    public int getTradeId() {
        return tradeId;
    }
}
