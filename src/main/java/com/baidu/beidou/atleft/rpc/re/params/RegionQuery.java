package com.baidu.beidou.atleft.rpc.re.params;

/**
 * 地域query. The facade sends it with select off, so RE ignores the user's region.
 */
public class RegionQuery {

    private boolean select = true;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
