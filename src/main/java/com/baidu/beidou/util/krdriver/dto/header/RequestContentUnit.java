/*
 * Serializable wrapper that carries one KrRequestDTO in req. The common service sets it as the
 * params of the single RequestContent it packs before sending.
 */
package com.baidu.beidou.util.krdriver.dto.header;

import com.baidu.beidou.util.krdriver.dto.KrRequestDTO;

import java.io.Serializable;

public class RequestContentUnit implements Serializable {

    private static final long serialVersionUID = 8585194214027612499L;

    public RequestContentUnit() {

    }

    public RequestContentUnit(KrRequestDTO req) {
        this.req = req;
    }

    private KrRequestDTO req;

    /**
     * @return the req
     */
    public KrRequestDTO getReq() {
        return req;
    }

    /**
     * @param req the req to set
     */
    public void setReq(KrRequestDTO req) {
        this.req = req;
    }
}
