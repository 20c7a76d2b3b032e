/*
 * Serializable value object linking a keyword to a word pack entry, holding the entry id, the
 * keyword text, its word id and a pattern type; the field constructor and setters store values as
 * given, and toString lists all four fields.
 */
package com.baidu.beidou.pack.vo;

import java.io.Serializable;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * 包词关联实体类
 */
public class WordPackKeywordVo implements Serializable{

    /**
     * Fixed serial version id, so serialized instances stay readable as long as the field layout
     * stays compatible.
     */
    private static final long serialVersionUID = -4829862426267263552L;

    private Long wpkId;
    private String keyword;
    private Long wordId;
    private Integer patternType;

    public WordPackKeywordVo() {
        super();
    }

    public WordPackKeywordVo(Long wpkId, String keyword, Long wordId,
            Integer patternType) {
        super();
        this.wpkId = wpkId;
        this.keyword = keyword;
        this.wordId = wordId;
        this.patternType = patternType;
    }

    public Long getWpkId() {
        return wpkId;
    }

    public void setWpkId(Long wpkId) {
        this.wpkId = wpkId;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public Long getWordId() {
        return wordId;
    }

    public void setWordId(Long wordId) {
        this.wordId = wordId;
    }

    public Integer getPatternType() {
        return patternType;
    }

    public void setPatternType(Integer patternType) {
        this.patternType = patternType;
    }

    @Override
    public String toString() {
        // Uses commons-lang ToStringBuilder in its default style, labelling each of the four
        // fields by name.
        return new ToStringBuilder(this)
            .append("wpkId", wpkId)
            .append("keyword", keyword)
            .append("wordId", wordId)
            .append("patternType", patternType)
            .toString();
    }
}
