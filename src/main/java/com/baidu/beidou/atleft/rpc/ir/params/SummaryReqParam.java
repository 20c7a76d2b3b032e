/*
 * Request bean for the summary lookup: user id, trade id, the promoted business keywords and a
 * url. All are nullable and set through setters, with no checks.
 */
package com.baidu.beidou.atleft.rpc.ir.params;

import com.baidu.beidou.ubrpc.protocol.UbrpcParam;

import java.util.List;

/**
 * Request body for getAtLeftSummary.
 */
public class SummaryReqParam implements UbrpcParam {

    private Integer userId;

    private Integer tradeId;

    /** 推广的业务词 */
    private List<String> businessKeywords;

    /**
     * Stored and sent as given; no format check is made on it.
     */
    private String url;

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

    /**
     * Returns the stored list itself, so later changes by the caller show in the request.
     */
    public List<String> getBusinessKeywords() {
        return businessKeywords;
    }

    public void setBusinessKeywords(List<String> businessKeywords) {
        this.businessKeywords = businessKeywords;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
