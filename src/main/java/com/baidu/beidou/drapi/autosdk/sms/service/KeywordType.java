/*
 * Bean for one keyword in a remote reply: its id, text, owning adgroup id, match type and pause
 * flag. Every field is boxed, so any field that is never set stays null.
 */
package com.baidu.beidou.drapi.autosdk.sms.service;

/**
 * A keyword as the remote API returns it.
 */
public class KeywordType {

    private Long keywordId;

    private String keyword;

    /**
     * Id of the adgroup that owns this keyword.
     */
    private Long adgroupId;

    /**
     * Match type code as the API gives it; no values are checked here.
     */
    private Integer matchType;

    /**
     * A Boolean rather than a boolean, so null (not set) stays distinct from false (running).
     */
    private Boolean pause;

    public Long getKeywordId() {
        return keywordId;
    }

    public void setKeywordId(Long keywordId) {
        this.keywordId = keywordId;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public Long getAdgroupId() {
        return adgroupId;
    }

    public void setAdgroupId(Long adgroupId) {
        this.adgroupId = adgroupId;
    }

    public Integer getMatchType() {
        return matchType;
    }

    public void setMatchType(Integer matchType) {
        this.matchType = matchType;
    }

    public Boolean getPause() {
        return pause;
    }

    public void setPause(Boolean pause) {
        this.pause = pause;
    }
}
