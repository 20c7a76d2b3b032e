/*
 * Carries the parameters of one resource-estimate RPC call as a mutable bean implementing
 * UbrpcParam. It holds three independent query objects and a search id string. Each field is read
 * and written only through its getter and setter, and none of the values is checked here.
 */
package com.baidu.beidou.atright.rpc.request;

import com.baidu.beidou.atright.rpc.params.AtRightClusterQuery;
import com.baidu.beidou.atright.rpc.params.MediumQuery;
import com.baidu.beidou.atright.rpc.params.RegionQuery;
import com.baidu.beidou.ubrpc.protocol.UbrpcParam;

/**
 * 
 * 启目请求参数
 */
public class AtRightResourceRequest implements UbrpcParam {
    
    private AtRightClusterQuery atRightQuery;

    private RegionQuery regionQuery;

    private MediumQuery mediumQuery;

    public AtRightClusterQuery getAtRightQuery() {
        return atRightQuery;
    }
    public void setAtRightQuery(AtRightClusterQuery atRightQuery) {
        this.atRightQuery = atRightQuery;
    }
    public RegionQuery getRegionQuery() {
        return regionQuery;
    }
    public void setRegionQuery(RegionQuery regionQuery) {
        this.regionQuery = regionQuery;
    }
    public String getSearch_id() {
        return search_id;
    }
    public void setSearch_id(String search_id) {
        this.search_id = search_id;
    }

    /**
     * The search id starts as an empty string, so a request built without calling setSearch_id
     * still returns a non-null id.
     */
    private String search_id = "";
    
    
    public MediumQuery getMediumQuery() {
        return mediumQuery;
    }
    public void setMediumQuery(MediumQuery mediumQuery) {
        this.mediumQuery = mediumQuery;
    }
  
}
