/*
 * Single-flag bean whose select starts true; a caller clears it through setSelect to switch the
 * query off.
 */
package com.baidu.beidou.atright.rpc.params;

/**
 * 秒针资源查询的词包query, sent as atRightQuery.
 */
public class AtRightClusterQuery {

    private boolean select = true;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
