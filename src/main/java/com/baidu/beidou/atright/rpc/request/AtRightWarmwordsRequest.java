/*
 * Immutable request of a user id, group id and trade id, all primitive ints fixed by the
 * constructor; there are no setters, so changing any value needs a new request.
 */
package com.baidu.beidou.atright.rpc.request;

import com.baidu.beidou.ubrpc.protocol.UbrpcParam;

/**
 * Request of getAtRightWarmwords.
 */
public class AtRightWarmwordsRequest implements UbrpcParam {

    private int userId;

    private int groupId;

    private int tradeId;

    public AtRightWarmwordsRequest(int userId, int groupId, int tradeId) {
        this.userId = userId;
        this.groupId = groupId;
        this.tradeId = tradeId;
    }

    public int getUserId() {
        return userId;
    }

    public int getGroupId() {
        return groupId;
    }

    public int getTradeId() {
        return tradeId;
    }
}
