/*
 * Identifies one interest combination by an integer id, which defaults to 0, and a description,
 * which defaults to an empty string. Neither getter returns null unless a setter has stored null.
 */
package com.baidu.beidou.re.rpc.param;

/**
 * 兴趣组合
 *
 */
public class InterestCombination {
    // 兴趣组合ID
    private int combinationId = 0;
    // 兴趣组合描述
    private String description = "";

    public int getCombinationId() {
        return combinationId;
    }

    public void setCombinationId(int combinationId) {
        this.combinationId = combinationId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
