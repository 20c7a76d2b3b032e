/*
 * Mutable request bean that confirms a cluster for a user's plan and group and carries the
 * business keywords and a refer url. Unlike the constructor-built requests beside it, every field
 * has a setter. The int ids default to 0 when not set, while the cluster id, keyword list and url
 * default to null.
 */
package com.baidu.beidou.atright.rpc.request;

import com.baidu.beidou.ubrpc.protocol.UbrpcParam;

import java.util.List;

/**
 * Request of acknowledgeAtRightCluster.
 */
public class ClusterAcknowledgeRequest implements UbrpcParam {

    private int userId;

    private int planId;

    private int groupId;

    private String clusterId;

    private List<String> businessKeywords;

    private String referUrl;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getPlanId() {
        return planId;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getClusterId() {
        return clusterId;
    }

    public void setClusterId(String clusterId) {
        this.clusterId = clusterId;
    }

    public List<String> getBusinessKeywords() {
        return businessKeywords;
    }

    /**
     * Stores the caller's list itself, not a copy.
     */
    public void setBusinessKeywords(List<String> businessKeywords) {
        this.businessKeywords = businessKeywords;
    }

    public String getReferUrl() {
        return referUrl;
    }

    public void setReferUrl(String referUrl) {
        this.referUrl = referUrl;
    }
}
