/*
 * Carries a sublink query over ubrpc: the user and two index-aligned lists, where
 * sublinkIds.get(i) belongs to groupIds.get(i), so both lists must have the same length and order.
 */
package com.baidu.beidou.cprogroup.rpc.params;

import com.baidu.beidou.ubrpc.protocol.UbrpcParam;

import java.util.List;

/**
 * Request of the sublink service: the i-th sublink id belongs to the i-th group id.
 */
public class SublinkRequest implements UbrpcParam {

    private int userId;

    private List<Integer> groupIds;

    /**
     * Aligned by index with groupIds; nothing in this class checks that the lengths match.
     */
    private List<Long> sublinkIds;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public List<Integer> getGroupIds() {
        return groupIds;
    }

    public void setGroupIds(List<Integer> groupIds) {
        this.groupIds = groupIds;
    }

    public List<Long> getSublinkIds() {
        return sublinkIds;
    }

    public void setSublinkIds(List<Long> sublinkIds) {
        this.sublinkIds = sublinkIds;
    }
}
