/*
 * Immutable RPC parameter: the user id and cp id are set once by the constructor and read through
 * getters. TagParam extends it by adding a tag.
 */
package com.baidu.beidou.optc.rpc.params;

import com.baidu.beidou.ubrpc.protocol.UbrpcParam;

/**
 * Request of getUserProposal: user and cp id.
 */
public class BaseParam implements UbrpcParam {

    /**
     * Boxed, so either id may be null; nothing here checks that.
     */
    private Integer userId;

    private Integer cpId;

    public BaseParam(Integer userId, Integer cpId) {
        this.userId = userId;
        this.cpId = cpId;
    }

    public Integer getUserId() {
        return userId;
    }

    public Integer getCpId() {
        return cpId;
    }
}
