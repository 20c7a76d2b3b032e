/*
 * Mutable bean with three independent properties and no defaults or checks. The caller sets ids
 * and idType together, because idType decides whether the ids are plans or units.
 */
package com.baidu.beidou.drapi.autosdk.sms.service;

import java.util.List;

/**
 * Body of AdgroupService/getAdgroup: the fields wanted, and ids of plans (idType 3) or units (idType 5).
 */
public class GetAdgroupByAdgroupIdRequest {

    private List<String> adgroupFields;

    /**
     * Plan ids or unit ids, whichever idType names; the list is stored by reference, not copied.
     */
    private List<Long> ids;

    /**
     * Boxed, so it stays null until it is set; 3 means plans and 5 means units.
     */
    private Integer idType;

    public List<String> getAdgroupFields() {
        return adgroupFields;
    }

    public void setAdgroupFields(List<String> adgroupFields) {
        this.adgroupFields = adgroupFields;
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
}
