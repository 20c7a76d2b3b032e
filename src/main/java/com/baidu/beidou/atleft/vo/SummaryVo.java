/*
 * View bean for one summary that adds an id, the summary text and a weight to the pv and uv
 * inherited from AtWordVo; all fields are nullable and start null.
 */
package com.baidu.beidou.atleft.vo;

/**
 * A recommended summary with its weight, pv and uv.
 */
public class SummaryVo extends AtWordVo {

    private Integer summaryId;

    private String summary;

    private Integer weight;

    public Integer getSummaryId() {
        return summaryId;
    }

    public void setSummaryId(Integer summaryId) {
        this.summaryId = summaryId;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public Integer getWeight() {
        return weight;
    }

    public void setWeight(Integer weight) {
        this.weight = weight;
    }
}
