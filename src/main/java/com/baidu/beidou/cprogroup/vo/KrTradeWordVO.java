/*
 * Describes one recommended word with its id, popularity, estimated searches, competition and
 * reason id. Every numeric field starts at 0 rather than null. toString reflects over all fields.
 */
package com.baidu.beidou.cprogroup.vo;

import java.io.Serializable;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * 类实现描述： 系统推荐词计划，词包里和兴趣点下的词
 * 
 */
public class KrTradeWordVO implements Serializable {

    private static final long serialVersionUID = -3961178114737645284L;

    /** 词 */
    private String word;

    /** 词ID */
    private Long wordid = 0L;

    /** 热度, 搜索指数（相对段） */
    private Long hot = 0L;

    /** 搜索量（预估，用户可见） */
    private Long pv = 0L;

    /** 推广竞争度 */
    private Long competition = 0L;

    /** 推荐词原因 */
    private Long reasonId = 0L;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public Long getWordid() {
        return wordid;
    }

    public void setWordid(Long wordid) {
        this.wordid = wordid;
    }

    public Long getHot() {
        return hot;
    }

    public void setHot(Long hot) {
        this.hot = hot;
    }

    public Long getPv() {
        return pv;
    }

    public void setPv(Long pv) {
        this.pv = pv;
    }

    public Long getCompetition() {
        return competition;
    }

    public void setCompetition(Long competition) {
        this.competition = competition;
    }

    public Long getReasonId() {
        return reasonId;
    }

    public void setReasonId(Long reasonId) {
        this.reasonId = reasonId;
    }

    @Override
    public String toString() {
        // Builds the text by reflection, so every field, including any added later, is listed.
        return ToStringBuilder.reflectionToString(this,
                ToStringStyle.SHORT_PREFIX_STYLE);
    }
}
