/*
 * Row of the cprogroup_atright table, keyed by atid, that links a promotion group and its plan to
 * a cluster id string held in the cluster_ids column. The user id accessors override the inherited
 * ones but still read and write the same superclass field.
 */
package com.baidu.beidou.atright.bo;

import com.baidu.beidou.common.annotation.Column;
import com.baidu.beidou.common.annotation.Table;
import com.baidu.beidou.common.bo.UserObject;

import java.io.Serializable;

@Table(db = "beidou", name = "cprogroup_atright", keyColumn = "atid", shardCount = 1)
public class CprogroupAtRight extends UserObject<Integer> implements Serializable {
    private static final long serialVersionUID = -1712864325625046323L;
    @Column("groupid")
    private int groupid;
    @Column("planid")
    private int planid;

    /**
     * Reads the inherited userId field directly instead of calling the parent accessor.
     */
    @Override
    public int getUserId() {
        return super.userId;
    }

    @Override
    public void setUserId(int userId) {
        super.userId = userId;
    }

    @Column("cluster_ids")
    private String clusterIds;

    public int getGroupid() {
        return groupid;
    }

    public void setGroupid(int groupid) {
        this.groupid = groupid;
    }

    public int getPlanid() {
        return planid;
    }

    public void setPlanid(int planid) {
        this.planid = planid;
    }

    public String getClusterIds() {
        return clusterIds;
    }

    public void setClusterIds(String clusterIds) {
        this.clusterIds = clusterIds;
    }

}
