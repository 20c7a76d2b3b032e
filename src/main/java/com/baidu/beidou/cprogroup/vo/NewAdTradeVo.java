/*
 * Serializable bean for one trade of the new trade dictionary: id, name and an int type code, with
 * plain accessors.
 */
package com.baidu.beidou.cprogroup.vo;

import java.io.Serializable;

/**
 * A trade of the new ad trade dictionary.
 */
public class NewAdTradeVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private int tradeId;

    private String tradeName;

    /**
     * Unset it reads 0; nothing here limits which codes are allowed.
     */
    private int type;

    public int getTradeId() {
        return tradeId;
    }

    public void setTradeId(int tradeId) {
        this.tradeId = tradeId;
    }

    public String getTradeName() {
        return tradeName;
    }

    public void setTradeName(String tradeName) {
        this.tradeName = tradeName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
