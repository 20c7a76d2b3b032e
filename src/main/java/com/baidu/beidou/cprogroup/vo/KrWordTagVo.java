/*
 * Describes a word package: its id, name, word count, description, relation, popularity, search
 * volume and competition. The numeric fields have defaults, and the constructor taking all fields
 * overwrites every one of them. toString returns only the tag id.
 */
package com.baidu.beidou.cprogroup.vo;

import java.io.Serializable;

/**
 * KR词包信息
 */
public class KrWordTagVo implements Serializable {

    private static final long serialVersionUID = 3579043385681738740L;

    /**
     * 词包ID
     */
    private Long tagId;
    
    /**
     * 词包名称
     */
    private String tagName;
    
    /**
     * 词包下词数
     */
    private Long wordNum = 0L;
    
    /**
     * 描述
     */
    private String tagDesc;
    
    /**
     * 相关度
     */
    private Long relation = 5L;
    
    /**
     * 热度
     */
    private Long hot = 0L;
    
    /**
     * 搜索量
     */
    private Long pv = 0L;
    
    /**
     * 竞争度
     */
    private Long competition = 0L;
    
    /**
     * 无参构造函数
     */
    public KrWordTagVo() {
        // Leaves the defaults in place: relation 5, wordNum, hot, pv and competition 0, and the
        // id, name and description null.
        super();
    }
    
    /**
     * 有参构造函数
     */
    public KrWordTagVo(Long tagId, String tagName, Long wordNum,
            String tagDesc, Long relation, Long hot, Long pv, Long competition) {
        super();
        // Every field is assigned straight from its argument, so passing null overrides the
        // defaults: for example, relation null replaces 5.
        this.tagId = tagId;
        this.tagName = tagName;
        this.wordNum = wordNum;
        this.tagDesc = tagDesc;
        this.relation = relation;
        this.hot = hot;
        this.pv = pv;
        this.competition = competition;
    }

    public Long getTagId() {
        return tagId;
    }

    public void setTagId(Long tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public Long getWordNum() {
        return wordNum;
    }

    public void setWordNum(Long wordNum) {
        this.wordNum = wordNum;
    }

    public String getTagDesc() {
        return tagDesc;
    }

    public void setTagDesc(String tagDesc) {
        this.tagDesc = tagDesc;
    }

    public Long getRelation() {
        return relation;
    }

    public void setRelation(Long relation) {
        this.relation = relation;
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
    
    public Long getHot() {
        return hot;
    }

    public void setHot(Long hot) {
        this.hot = hot;
    }
    
    /**
     * @see java.lang.Object#toString()
     */ 
    @Override
    public String toString() {
        // Returns only the tag id as text, giving "null" when it is unset, so two packages with
        // the same id print the same.
        return String.valueOf(tagId);
    }

}
