/*
 * Holds the result of a resource-estimate RPC call: an array of estimates, an error code and a
 * search id, each exposed through a plain getter and setter.
 */
package com.baidu.beidou.atright.rpc.response;

import com.baidu.beidou.atright.rpc.params.AtRightResourceEstimate;
import com.baidu.beidou.ubrpc.protocol.UbrpcResult;

/**
 * 
 * 启目响应对象
 */
public class AtRightResourceResponse implements UbrpcResult {

    private AtRightResourceEstimate[] atRightResultList;
    
    /**
     * The error code defaults to -1 until a setter replaces it, while the estimate array has no
     * default and stays null if never set.
     */
    private Long errcode =-1L;
    
    public AtRightResourceEstimate[] getAtRightResultList() {
        return atRightResultList;
    }
    public void setAtRightResultList(AtRightResourceEstimate[] atRightResultList) {
        this.atRightResultList = atRightResultList;
    }
    public Long getErrcode() {
        return errcode;
    }
    public void setErrcode(Long errcode) {
        this.errcode = errcode;
    }
    public String getSearch_id() {
        return search_id;
    }
    public void setSearch_id(String search_id) {
        this.search_id = search_id;
    }

    private String search_id="";
    
}
