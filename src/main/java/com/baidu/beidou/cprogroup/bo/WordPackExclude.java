/*
 * Maps one excluded word pack of a group to beidou.word_pack_exclude with key column wpe_id,
 * holding the group, plan and pack ids plus audit fields. TmpWordPackExclude extends it for the
 * tmp_word_pack_exclude table, so a field added or changed here changes both mappings.
 */
package com.baidu.beidou.cprogroup.bo;

import com.baidu.beidou.common.annotation.Column;
import com.baidu.beidou.common.annotation.Table;
import com.baidu.beidou.common.bo.UserObject;

import java.util.Date;

/**
 * A word pack excluded from a group.
 */
@Table(db = "beidou", name = "word_pack_exclude", shardCount = 1, keyColumn = "wpe_id")
public class WordPackExclude extends UserObject<Long> {

    private static final long serialVersionUID = 1L;

    private Integer groupId;

    private Integer planId;

    /**
     * Id of the excluded pack, read from column pack_id; CproGroupConstant limits a group to
     * GROUP_EXCLUDE_WORD_PACK_MAX_NUM (10) excluded word packs, a limit this bean does not check.
     */
    @Column("pack_id")
    private Integer packId;

    private Date addTime;

    private Integer addUser;

    private Date modTime;

    private Integer modUser;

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

    public Integer getPackId() {
        return packId;
    }

    public void setPackId(Integer packId) {
        this.packId = packId;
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
