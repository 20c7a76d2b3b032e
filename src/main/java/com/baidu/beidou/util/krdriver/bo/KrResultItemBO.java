/*
 * Serializable bean for one recommended keyword, filled from a KR reply, with no logic of its own.
 */
package com.baidu.beidou.util.krdriver.bo;

import java.io.Serializable;

/**
 * One keyword recommended by KR with its UVs, root word and reason.
 */
public class KrResultItemBO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Every numeric field is a boxed Long, so a value absent from the reply stays null rather than
     * 0.
     */
    private Long wordid;
    private String word;
    /**
     * The underscore names stand as they are; the getters and setters keep them, so the bean
     * properties are basic_uv and advance_uv.
     */
    private Long basic_uv;
    private Long advance_uv;
    private String kwRoot;
    private Long reasonId;

    public Long getWordid() {
        return wordid;
    }

    public void setWordid(Long wordid) {
        this.wordid = wordid;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public Long getBasic_uv() {
        return basic_uv;
    }

    public void setBasic_uv(Long basic_uv) {
        this.basic_uv = basic_uv;
    }

    public Long getAdvance_uv() {
        return advance_uv;
    }

    public void setAdvance_uv(Long advance_uv) {
        this.advance_uv = advance_uv;
    }

    public String getKwRoot() {
        return kwRoot;
    }

    public void setKwRoot(String kwRoot) {
        this.kwRoot = kwRoot;
    }

    public Long getReasonId() {
        return reasonId;
    }

    public void setReasonId(Long reasonId) {
        this.reasonId = reasonId;
    }
}
