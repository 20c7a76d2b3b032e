/*
 * A mutable bean for a row of attach_info. It holds an attachment's id, type, content and state
 * together with its group, plan, and add/modify audit fields. Only attachId, attachType and
 * attachContent name their columns through @Column; the other fields carry no column annotation.
 */
package com.baidu.beidou.cprogroup.bo;

import com.baidu.beidou.common.annotation.Column;
import com.baidu.beidou.common.annotation.Table;
import com.baidu.beidou.common.bo.UserObject;

import java.util.Date;

/**
 * Attach info (phone, message, sub url, consult) of a group.
 */
@Table(db = "beidou", name = "attach_info", shardCount = 1, keyColumn = "id")
public class AttachInfo extends UserObject<Long> {

    private static final long serialVersionUID = 1L;

    /**
     * attachId is a separate value from the row key declared as keyColumn id. This class does not
     * declare that key; it comes through UserObject<Long>.
     */
    @Column("attach_id")
    private Long attachId;

    @Column("attach_type")
    private Integer attachType;

    /**
     * Content is an unchecked free string; nothing here validates it against attachType.
     */
    @Column("attach_content")
    private String attachContent;

    /**
     * state is a plain Integer, and no allowed values are enforced in this class.
     */
    private Integer state;

    private Integer groupId;

    private Integer planId;

    /**
     * Getters return the stored Date objects themselves, so changing a returned Date alters this
     * bean.
     */
    private Date addTime;

    private Integer addUser;

    private Date modTime;

    /**
     * Like addUser, modUser is an Integer and may be null until it is set.
     */
    private Integer modUser;

    public Long getAttachId() {
        return attachId;
    }

    public void setAttachId(Long attachId) {
        this.attachId = attachId;
    }

    public Integer getAttachType() {
        return attachType;
    }

    public void setAttachType(Integer attachType) {
        this.attachType = attachType;
    }

    public String getAttachContent() {
        return attachContent;
    }

    public void setAttachContent(String attachContent) {
        this.attachContent = attachContent;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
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

    public Date getAddTime() {
        return addTime;
    }

    public void setAddTime(Date addTime) {
        this.addTime = addTime;
    }

    public Integer getAddUser() {
        return addUser;
    }

    public void setAddUser(Integer addUser) {
        this.addUser = addUser;
    }

    public Date getModTime() {
        return modTime;
    }

    public void setModTime(Date modTime) {
        this.modTime = modTime;
    }

    public Integer getModUser() {
        return modUser;
    }

    public void setModUser(Integer modUser) {
        this.modUser = modUser;
    }
}
