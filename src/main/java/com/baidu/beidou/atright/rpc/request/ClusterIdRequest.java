/*
 * Immutable request asking the server to choose a cluster from a user's business keywords, refer
 * url and group id, with every value fixed by the constructor. The keyword list is kept as passed,
 * so changes the caller makes to it later show in the request.
 */
package com.baidu.beidou.atright.rpc.request;

import com.baidu.beidou.ubrpc.protocol.UbrpcParam;

import java.util.List;

/**
 * Request of getAtRightClusterId.
 */
public class ClusterIdRequest implements UbrpcParam {

    private int userId;

    private List<String> businessKeywords;

    private String referUrl;

    private int groupId;

    public ClusterIdRequest(int userId, List<String> businessKeywords, String referUrl, int groupId) {
        this.userId = userId;
        this.businessKeywords = businessKeywords;
        this.referUrl = referUrl;
        this.groupId = groupId;
    }

    public int getUserId() {
        return userId;
    }

    public List<String> getBusinessKeywords() {
        return businessKeywords;
    }

    public String getReferUrl() {
        return referUrl;
    }

    public int getGroupId() {
        return groupId;
    }
}
