/*
 * Serializable view of one pack tied to a group, carrying gpId, group, plan and user ids, the pack
 * id and type, a price, the name, a referenced pack id, a targeting type and a word count. Every
 * field is boxed, so any of them can be null when unset. As an OptContentProvider it supplies the
 * name as its operation-history text.
 */
package com.baidu.beidou.cprogroup.vo;

import com.baidu.beidou.util.vo.OptContentProvider;

import java.io.Serializable;

/**
 * A pack linked to (or excluded from) a group; type is the pack type, price in cents.
 */
public class GroupPackVo implements Serializable, OptContentProvider<String> {

    private static final long serialVersionUID = 1L;

    private Long gpId;

    private Integer groupId;

    private Integer planId;

    private Integer userId;

    private Integer packId;

    /**
     * Nullable type code; no check here ties it to a fixed set of values.
     */
    private Integer type;

    private Integer price;

    /**
     * Also what getOptContent returns, so changing it changes what history records.
     */
    private String name;

    private Integer refPackId;

    private Integer ktTargetType;

    private Integer wordNum;

    public Long getGpId() {
        return gpId;
    }

    public void setGpId(Long gpId) {
        this.gpId = gpId;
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

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getPackId() {
        return packId;
    }

    public void setPackId(Integer packId) {
        this.packId = packId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getRefPackId() {
        return refPackId;
    }

    public void setRefPackId(Integer refPackId) {
        this.refPackId = refPackId;
    }

    public Integer getKtTargetType() {
        return ktTargetType;
    }

    public void setKtTargetType(Integer ktTargetType) {
        this.ktTargetType = ktTargetType;
    }

    public Integer getWordNum() {
        return wordNum;
    }

    public void setWordNum(Integer wordNum) {
        this.wordNum = wordNum;
    }

    /**
     * The text recorded in operation history.
     */
    @Override
    public String getOptContent() {
        // Returns the name unchanged, so a null name gives null history text.
        return name;
    }
}
