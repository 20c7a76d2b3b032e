/*
 * Holds one page of creatives: a count and the list of creatives, with no logic and no check tying
 * the list's size to the count.
 */
package com.baidu.beidou.cprounit.mcdriver.bean.response;

import java.util.List;

/**
 * A page of creatives of the rainbow creative server.
 */
public class CreativePageResult {

    /**
     * A primitive int, so it reads 0 until set, while creatives starts null.
     */
    private int                        totalCount;

    private List<CreativeDetailResult> creatives;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<CreativeDetailResult> getCreatives() {
        return creatives;
    }

    public void setCreatives(List<CreativeDetailResult> creatives) {
        this.creatives = creatives;
    }
}
