/*
 * Plain Serializable holder of a purpose, the first-level trade it belongs to, and its name; it
 * has no logic and all fields start null.
 */
package com.baidu.beidou.cprounit.icon.bo;

import java.io.Serializable;

/**
 * A purpose under a first-level trade.
 */
public class Purpose implements Serializable {
    private static final long serialVersionUID = 8923726704388L;

    /**
     * PurposeDaoImpl fills the ids with rs.getInt, so a SQL NULL arrives here as 0, not null.
     */
    private Integer purposeId;
    private Integer firstTradeId;
    private String purposeName;

    public Integer getPurposeId() {
        return purposeId;
    }

    public void setPurposeId(Integer purposeId) {
        this.purposeId = purposeId;
    }

    public Integer getFirstTradeId() {
        return firstTradeId;
    }

    public void setFirstTradeId(Integer firstTradeId) {
        this.firstTradeId = firstTradeId;
    }

    public String getPurposeName() {
        return purposeName;
    }

    public void setPurposeName(String purposeName) {
        this.purposeName = purposeName;
    }
}
