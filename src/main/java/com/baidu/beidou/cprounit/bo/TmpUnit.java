/*
 * Holds one uncommitted draft unit as a serializable bean. It links to its owner User and its
 * TmpUnitMater by object reference, while the group and plan are plain Long ids. TmpUnitMater
 * holds a reference back to its TmpUnit, but setMaterial only assigns this side. A caller building
 * a draft must therefore also call setUnit on the material, or the link is one-way. Every field
 * reads as null until set.
 */
package com.baidu.beidou.cprounit.bo;

import com.baidu.beidou.user.bo.User;

import java.io.Serializable;
import java.util.Date;

/**
 * A draft unit of a group not yet committed (beidou.tmpcprounitstate).
 */
public class TmpUnit implements Serializable {
    /**
     * Fixed serialization id. Changing it breaks reading of previously serialized drafts.
     */
    private static final long serialVersionUID = 22469290230069L;

    private Long id;
    /**
     * An object reference rather than an id. TmpUnitMater keeps its own userId, and nothing here
     * keeps the two equal.
     */
    private User user;
    private Long groupId;
    private Long planId;
    private Integer state;
    /**
     * submitType, submiter, changer, subTime and chaTime are independent. No setter updates the
     * times when the people fields change.
     */
    private Integer submitType;
    private Integer submiter;
    private Integer changer;
    private Date subTime;
    private Date chaTime;
    /**
     * Assigning this does not set the material's back-reference, and the same material object
     * could be attached to two drafts.
     */
    private TmpUnitMater material;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public Long getPlanId() {
        return planId;
    }

    public void setPlanId(Long planId) {
        this.planId = planId;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public Integer getSubmitType() {
        return submitType;
    }

    public void setSubmitType(Integer submitType) {
        this.submitType = submitType;
    }

    public Integer getSubmiter() {
        return submiter;
    }

    public void setSubmiter(Integer submiter) {
        this.submiter = submiter;
    }

    public Integer getChanger() {
        return changer;
    }

    public void setChanger(Integer changer) {
        this.changer = changer;
    }

    public Date getSubTime() {
        return subTime;
    }

    public void setSubTime(Date subTime) {
        this.subTime = subTime;
    }

    public Date getChaTime() {
        return chaTime;
    }

    public void setChaTime(Date chaTime) {
        this.chaTime = chaTime;
    }

    public TmpUnitMater getMaterial() {
        return material;
    }

    public void setMaterial(TmpUnitMater material) {
        this.material = material;
    }
}
