// Stands in for the site-trade server's trade vo (as its exporter hands it out).
// Holds only the members this project calls.
package com.baidu.ub.beidou.unionsitetrade.vo;

import java.io.Serializable;

/**
 * A site trade (industry) node; ordered by trade id.
 */
public class UnionSiteTrade implements Serializable, Comparable<UnionSiteTrade> {

    private static final long serialVersionUID = 1L;

    private int tradeId;
    private int parentId;
    private String tradeName;
    private int viewState;

    public int getTradeId() {
        return tradeId;
    }

    public void setTradeId(int tradeId) {
        this.tradeId = tradeId;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getTradeName() {
        return tradeName;
    }

    public void setTradeName(String tradeName) {
        this.tradeName = tradeName;
    }

    public int getViewState() {
        return viewState;
    }

    public void setViewState(int viewState) {
        this.viewState = viewState;
    }

    @Override
    public int compareTo(UnionSiteTrade o) {
        return tradeId < o.tradeId ? -1 : (tradeId == o.tradeId ? 0 : 1);
    }
}
