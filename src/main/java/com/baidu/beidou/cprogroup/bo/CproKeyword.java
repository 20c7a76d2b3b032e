/*
 * Keyword row entity that adds a plan id, an audit result and modification stamps to the fields it
 * inherits from Keyword, and exposes the keyword text as its operation content. Its toString and
 * its static word-id extractor read inherited fields directly, so they rely on Keyword keeping
 * wordId, groupId, state, matchType, addUser, addTime and keyword visible to subclasses.
 */
package com.baidu.beidou.cprogroup.bo;

import com.baidu.beidou.common.annotation.Sequence;
import com.baidu.beidou.common.annotation.Table;
import com.baidu.beidou.util.vo.OptContentProvider;

import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 *
 * @filename CproKeyword.java
 * @desc CproKeyword对应实体，mapping cprokeyword的所有属性
 */


@Table(db="beidou", name="cprokeyword", shardCount=64, keyColumn="keywordid")
@Sequence(name = "cprokeyword", size = 10000)
public class CproKeyword extends Keyword implements OptContentProvider<String> {

    /**
     * generated serial version UID.
     */
    private static final long serialVersionUID = -1074535860943381015L;
    
    /**
     * 属性分类：属性
     * 
     * 字段名：planId
     * 类型：Integer, 保存，更新
     * 直接从group中取planId
     * 此处的prop存在的意义是：dao层快速转型类的需要
     */
    private Integer planId;
    
    /** 拒绝理由. */
    private String refuseReason;

    /** 状态修改时间. */
    private Date auditTime;
    
    /**
     * The modification stamps have no defaults and stay null until their setters are called.
     */
    private Integer modUserId;
    
    private Date modTime;
    
    /**
     * @return String .
     */
    public String getRefuseReason() {

        return refuseReason;
    }

    /**
     * @param refuseReason  to set.
     */
    public void setRefuseReason(String refuseReason) {

        this.refuseReason = refuseReason;
    }
    

    /**
     * @return Date .
     */
    public Date getAuditTime() {

        return auditTime;
    }

    /**
     * @param auditTime to set.
     */
    public void setAuditTime(Date auditTime) {

        this.auditTime = auditTime;
    }


    /**
     * @return Date .
     */
    public Date getModTime() {
    
        return modTime;
    }


    /**
     * @param modTime to set
     */
    public void setModTime(Date modTime) {
    
        this.modTime = modTime;
    }


    /**
     * @return Integer .
     */
    public Integer getModUserId() {
    
        return modUserId;
    }


    /**
     * @param modUserId .
     */
    public void setModUserId(Integer modUserId) {
    
        this.modUserId = modUserId;
    }


    /**
     *
     * {@inheritDoc}
     */
    public String getOptContent() {

        // The content exposed through OptContentProvider is the inherited keyword text itself, not
        // any of the ids.
        return keyword;

    }

    /**
     * @return planId
     */
    public Integer getPlanId() {

        return planId;
    }

    /**
     * @param planId the planId to set
     */
    public void setPlanId(Integer planId) {

        this.planId = planId;
    }
    
    /**
     *
     * @return string value
     * @see java.lang.Object#toString()
     */
    public String toString() {

        StringBuffer buffer = new StringBuffer();

        // The prefix follows Object's default format: the class name, then the hex of this
        // object's hashCode.
        buffer.append(getClass().getName()).append("@").append(
                Integer.toHexString(hashCode())).append(" [");
        // The key column keywordid is printed from the inherited getId(), while the other values
        // are read straight from superclass fields, plus planId from this class.
        buffer.append("keywordId").append("='").append(getId()).append("' ");
        buffer.append(" wordId='").append(super.wordId).append("' ");
        buffer.append(" planId='").append(planId).append("' ");
        buffer.append(" groupId='").append(super.groupId).append("' ");
        buffer.append(" state='").append(super.state).append("' ");
        buffer.append(" matchType='").append(super.matchType).append("' ");
        buffer.append(" addUserId='").append(super.addUser).append("' ");
        buffer.append(" addTime='").append(super.addTime).append("' ");

        buffer.append("]");

        return buffer.toString();
    }
    
    

    /**
     * Collects the distinct word ids of the given keywords, so the set can be smaller than the
     * list. For example, keywords with word ids 5, 5 and 9 give {5, 9}. Null or empty input yields
     * a new mutable HashSet rather than a shared immutable one.
     */
    public static Set<Long> extractWordIdSet(List<CproKeyword> after) {
        if ((after == null) || (after.size() == 0)) {
            return new HashSet<Long>(0);
        }
        
        Set<Long> s = new HashSet<Long>();
        for (CproKeyword k : after) {
            s.add(k.getWordId());
        }
        
        return s;
    }

    
}
