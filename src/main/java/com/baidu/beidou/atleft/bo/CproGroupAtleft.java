/*
 * Holds one recommended word attached to a promotion group and plan, with who added and last
 * changed it and when. @Table maps it to table cprogroupatleft in db beidou, with key column
 * atleftid and a shard count of 1. @Sequence names an id sequence with size 10000, and the Long
 * key type comes from UserObject<Long>.
 */
package com.baidu.beidou.atleft.bo;

import com.baidu.beidou.common.annotation.Sequence;
import com.baidu.beidou.common.annotation.Table;
import com.baidu.beidou.common.bo.UserObject;

import java.io.Serializable;
import java.util.Date;

@Table(db = "beidou", name = "cprogroupatleft", keyColumn = "atleftid", shardCount = 1)
@Sequence(name = "cprogroupatleft", size = 10000)
public class CproGroupAtleft extends UserObject<Long> implements Serializable  {

    private static final long serialVersionUID = -619486581072103209L;
    private Integer planId;

    private Integer groupId;

    /**
     * Id of the word whose text is held in atword; deletes in AtLeftGroupDaoImpl match rows on
     * this id within a group.
     */
    private Integer atwordId;

    private String  atword;

    private Integer category;

    private Integer atwordType;
    
    /**
     * Primitive, unlike the id fields above, so an unset value reads as 0 rather than null; the
     * same holds for modUserId.
     */
    private int     addUserId;

    private Date    addTime;

    private int     modUserId;

    private Date    modTime;
    
    
    public Integer getPlanId() {
        return planId;
    }

    public void setPlanId(Integer planId) {
        this.planId = planId;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public String getAtword() {
        return atword;
    }

    public void setAtword(String atword) {
        this.atword = atword;
    }

    public Integer getCategory() {
        return category;
    }

    public void setCategory(Integer category) {
        this.category = category;
    }

    public Integer getAtwordType() {
        return atwordType;
    }

    public void setAtwordType(Integer atwordType) {
        this.atwordType = atwordType;
    }

    public Date getAddTime() {
        return addTime;
    }

    public void setAddTime(Date addTime) {
        this.addTime = addTime;
    }

    public Date getModTime() {
        return modTime;
    }

    public void setModTime(Date modTime) {
        this.modTime = modTime;
    }

    public int getAddUserId() {
        return addUserId;
    }

    public void setAddUserId(int addUserId) {
        this.addUserId = addUserId;
    }

    public int getModUserId() {
        return modUserId;
    }

    public void setModUserId(int modUserId) {
        this.modUserId = modUserId;
    }

    public Integer getAtwordId() {
        return atwordId;
    }

    public void setAtwordId(Integer atwordId) {
        this.atwordId = atwordId;
    }

}
