/*
 * Holds the cluster id the server returned; toString prints it in brackets, e.g. "AtRightCluster
 * [clusterId=c1]", for log lines.
 */
package com.baidu.beidou.atright.bo;

/**
 * Data of getAtRightClusterId: the cluster the server chose.
 */
public class AtRightCluster {

    private String clusterId;

    public String getClusterId() {
        return clusterId;
    }

    public void setClusterId(String clusterId) {
        this.clusterId = clusterId;
    }

    @Override
    public String toString() {
        return "AtRightCluster [clusterId=" + clusterId + "]";
    }
}
