/*
 * Carries one keyword put to RE as a wordid and word pair, both set through plain setters with no
 * checks.
 */
package com.baidu.beidou.util.redriver.dto;

import java.io.Serializable;

/**
 * A keyword asked of RE: {wordid, word}.
 */
public class KeywordQueryDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Boxed, so an id never set stays null rather than 0.
     */
    private Long wordid;
    private String word;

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
}
