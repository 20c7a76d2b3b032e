package com.baidu.beidou.cprogroup.bo;

import com.baidu.beidou.common.annotation.Table;
import com.baidu.beidou.util.vo.OptContentProvider;

import java.util.Date;

/***************************************************
 * 排除词
 **************************************************/
@Table
(
    name = "word_exclude",
    db = "beidou",
    shardCount = 1,
    keyColumn = "keywordid"
)
public class WordExclude extends Word implements OptContentProvider<String>{

    /**
     * 序列化的版本号
     */
    private static final long serialVersionUID = -4479362758313487387L;
    
    // planId, groupId and modUser are primitive ints, so unset values read as 0 rather than null.
    private int planId;
    
    private int groupId;

    private Date modTime;
    
    private int modUser;

    /**
     * Sets planId
     *@param planId
     *     要设置的 planId
     */
    public void setPlanId(int planId) {
        this.planId = planId;
    }

    /**
     * Gets planId
     *@return planId
     */
    public int getPlanId() {
        return planId;
    }

    /**
     * Sets modTime
     *@param modTime
     *     要设置的 modTime
     */
    public void setModTime(Date modTime) {
        this.modTime = modTime;
    }

    /**
     * Gets modTime
     *@return modTime
     */
    public Date getModTime() {
        return modTime;
    }

    /**
     * Sets modUser
     *@param modUser
     *     要设置的 modUser
     */
    public void setModUser(int modUser) {
        this.modUser = modUser;
    }

    /**
     * Gets modUser
     *@return modUser
     */
    public int getModUser() {
        return modUser;
    }

    // The operation content is the keyword text itself.
    @Override
    public String getOptContent() {
        return this.keyword;
    }

    /**
     * Sets groupId
     *@param groupId
     *     要设置的 groupId
     */
    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    /**
     * Gets groupId
     *@return groupId
     */
    public int getGroupId() {
        return groupId;
    }


}
