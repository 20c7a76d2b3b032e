/*
 * Immutable price request holding a user id, a cluster id and a region id list, all fixed by the
 * constructor with no setters. The region list is stored as passed, so later changes the caller
 * makes to it show in the request.
 */
package com.baidu.beidou.atright.rpc.request;

import com.baidu.beidou.ubrpc.protocol.UbrpcParam;

import java.util.List;

/**
 * Request of getAtRightPrice.
 */
public class AtRightPriceRequest implements UbrpcParam {

    private int userId;

    private String clusterId;

    private List<Integer> regionIdList;

    public AtRightPriceRequest(int userId, String clusterId, List<Integer> regionIdList) {
        this.userId = userId;
        this.clusterId = clusterId;
        this.regionIdList = regionIdList;
    }

    public int getUserId() {
        return userId;
    }

    public String getClusterId() {
        return clusterId;
    }

    public List<Integer> getRegionIdList() {
        return regionIdList;
    }
}
