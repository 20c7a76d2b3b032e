/*
 * Response bean adding an Integer price as data to the inherited status and message; an unset
 * price reads as null, not 0.
 */
package com.baidu.beidou.atright.rpc.response;

import com.baidu.beidou.atleft.rpc.ir.params.RespStatus;
import com.baidu.beidou.ubrpc.protocol.UbrpcResult;

/**
 * Response of getAtRightPrice: the price of the cluster.
 */
public class AtRightPriceResponse extends RespStatus implements UbrpcResult {

    private Integer data;

    public Integer getData() {
        return data;
    }

    public void setData(Integer data) {
        this.data = data;
    }
}
