/*
 * Mutable request bean for keywords, with the same shape as the creative request: field list, ids,
 * idType and getTemp. Nothing is validated, and unset properties stay null.
 */
package com.baidu.beidou.drapi.autosdk.sms.service;

import java.util.List;

/**
 * Body of KeywordService/getWord: the fields wanted, unit ids (idType 5) and getTemp.
 */
public class GetWordRequest {

    private List<String> wordFields;

    /**
     * Unit ids, read according to idType; the list is stored by reference, not copied.
     */
    private List<Long> ids;

    /**
     * Boxed, so null until it is set; 5 marks the ids as units.
     */
    private Integer idType;

    /**
     * Boxed integer, sent as given with no range check.
     */
    private Integer getTemp;

    public List<String> getWordFields() {
        return wordFields;
    }

    public void setWordFields(List<String> wordFields) {
        this.wordFields = wordFields;
    }

    public List<Long> getIds() {
        return ids;
    }

    public void setIds(List<Long> ids) {
        this.ids = ids;
    }

    public Integer getIdType() {
        return idType;
    }

    public void setIdType(Integer idType) {
        this.idType = idType;
    }

    public Integer getGetTemp() {
        return getTemp;
    }

    public void setGetTemp(Integer getTemp) {
        this.getTemp = getTemp;
    }
}
