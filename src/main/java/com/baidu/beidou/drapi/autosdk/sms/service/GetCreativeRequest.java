/*
 * Mutable request bean for creatives, with no logic of its own. The field list, ids, idType and
 * getTemp are each set on their own, and anything left unset stays null.
 */
package com.baidu.beidou.drapi.autosdk.sms.service;

import java.util.List;

/**
 * Body of CreativeService/getCreative: the fields wanted, unit ids (idType 5) and getTemp.
 */
public class GetCreativeRequest {

    private List<String> creativeFields;

    /**
     * Unit ids, read according to idType; the list is kept by reference, so later changes by the
     * caller show here.
     */
    private List<Long> ids;

    /**
     * Boxed integer, so null until it is set; 5 selects unit ids.
     */
    private Integer idType;

    /**
     * Boxed integer that is passed as is; nothing here checks its value.
     */
    private Integer getTemp;

    public List<String> getCreativeFields() {
        return creativeFields;
    }

    public void setCreativeFields(List<String> creativeFields) {
        this.creativeFields = creativeFields;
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
