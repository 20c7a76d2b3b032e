/*
 * Response bean adding a nullable Integer price to the inherited status and message; the price
 * stays null until set.
 */
package com.baidu.beidou.atleft.rpc.ir.params;

import com.baidu.beidou.ubrpc.protocol.UbrpcResult;

/**
 * Result of getAtLeftPrice: the suggested price.
 */
public class PriceRespResult extends RespStatus implements UbrpcResult {

    private Integer price;

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }
}
