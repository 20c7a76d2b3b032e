/*
 * Serializable view of one interest pack linked to a group, holding gpId, an interest id and its
 * type, the group, plan and user ids, and the pack's id, type and name. userId and packType are
 * primitive ints that read 0 when unset, while the other ids are boxed and stay null; nothing here
 * ties iid to packId.
 */
package com.baidu.beidou.cprogroup.vo;

import java.io.Serializable;

/**
 * An interest pack linked to a group.
 */
public class PackITVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long gpId;

    private Integer iid;

    /**
     * A boxed type kept apart from the primitive packType; both are stored as given.
     */
    private Integer type;

    private Integer groupId;

    private Integer planId;

    private int userId;

    private Integer packId;

    private int packType;

    private String packName;

    public Long getGpId() {
        return gpId;
    }

    public void setGpId(Long gpId) {
        this.gpId = gpId;
    }

    public Integer getIid() {
        return iid;
    }

    public void setIid(Integer iid) {
        this.iid = iid;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public Integer getPlanId() {
        return planId;
    }

    public void setPlanId(Integer planId) {
        this.planId = planId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public Integer getPackId() {
        return packId;
    }

    public void setPackId(Integer packId) {
        this.packId = packId;
    }

    public int getPackType() {
        return packType;
    }

    public void setPackType(int packType) {
        this.packType = packType;
    }

    public String getPackName() {
        return packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }
}
