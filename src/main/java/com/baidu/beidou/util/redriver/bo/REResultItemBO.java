/*
 * Holds one keyword's result: the requested word's id and text plus its UV counts; REServiceImpl
 * builds one per requested word, in request order.
 */
package com.baidu.beidou.util.redriver.bo;

import java.io.Serializable;

public class REResultItemBO implements Serializable {

    private static final long serialVersionUID = 5185260741882221659L;

    // WordID
    private Long wordId;

    // 关键词
    private String wordName;

    /**
     * Set from the reply's basic_uv value at the same index as this word in the request's keyword
     * list.
     */
    private Integer basicUV;

    private Integer advanceUV;

    public Long getWordId() {
        return wordId;
    }

    public void setWordId(Long wordId) {
        this.wordId = wordId;
    }

    public Integer getBasicUV() {
        return basicUV;
    }

    public void setBasicUV(Integer basicUV) {
        this.basicUV = basicUV;
    }

    public Integer getAdvanceUV() {
        return advanceUV;
    }

    public void setAdvanceUV(Integer advanceUV) {
        this.advanceUV = advanceUV;
    }

    public String getWordName() {
        return wordName;
    }

    public void setWordName(String wordName) {
        this.wordName = wordName;
    }

}
