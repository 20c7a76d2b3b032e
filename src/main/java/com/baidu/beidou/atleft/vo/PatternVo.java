/*
 * View bean for one pattern that adds an id, the pattern text and a weight to the pv and uv
 * inherited from AtWordVo; all fields are nullable and start null.
 */
package com.baidu.beidou.atleft.vo;

/**
 * A recommended pattern with its weight, pv and uv.
 */
public class PatternVo extends AtWordVo {

    private Integer patternId;

    private String pattern;

    private Integer weight;

    public Integer getPatternId() {
        return patternId;
    }

    public void setPatternId(Integer patternId) {
        this.patternId = patternId;
    }

    public String getPattern() {
        return pattern;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    public Integer getWeight() {
        return weight;
    }

    public void setWeight(Integer weight) {
        this.weight = weight;
    }
}
