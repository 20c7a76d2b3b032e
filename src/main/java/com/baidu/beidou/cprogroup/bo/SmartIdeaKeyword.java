/*
 * Keyword row of the smartidea_keyword table, tied to a plan and a group, with ids drawn from the
 * cprokeyword sequence. It builds on Word, whose inherited id, keyword, wordId and userId fields
 * it reads directly. It exposes the keyword text as its operation content. The static
 * extractWordIdSet turns a list of these keywords into the set of their distinct wordIds.
 */
package com.baidu.beidou.cprogroup.bo;

import com.baidu.beidou.common.annotation.Column;
import com.baidu.beidou.common.annotation.Sequence;
import com.baidu.beidou.common.annotation.Table;
import com.baidu.beidou.util.vo.OptContentProvider;

import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

@Table
(
    name = "smartidea_keyword",
    db = "beidou",
    shardCount = 1,
    keyColumn = "keywordid"
)
@Sequence(
name = "cprokeyword",
size = 10000
)
public class SmartIdeaKeyword extends Word implements OptContentProvider<String>{

    /**
     * 序列化的版本号
     */
    private static final long serialVersionUID = 5644372396835343070L;
    
    /**
     * 关键词类型
     */
    @Column("word_type")
    private Integer type;

    /**
     * 计划id
     */
    private Integer planId;

    /**
     * 推广组id
     */
    private Integer groupId;

    /**
     * 词修改时间
     */
    private Date modTime;

    /**
     * 修改该记录的用户id
     */
    private Integer modUser;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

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

    public Integer getModUser() {
        return modUser;
    }

    public void setModUser(Integer modUser) {
        this.modUser = modUser;
    }

    public Date getModTime() {
        return modTime;
    }

    public void setModTime(Date modTime) {
        this.modTime = modTime;
    }

    // The operation content is the keyword text itself, not any of the ids.
    @Override
    public String getOptContent() {
        return keyword;
    }

    @Override
    public String toString() {
        // Lists the ids, keyword and type, but leaves out modTime and modUser.
        return new ToStringBuilder(this, ToStringStyle.DEFAULT_STYLE)
          .append("keywordId", id)
          .append("keyword", keyword)
          .append("wordId", wordId)
          .append("planId",planId)
          .append("groupId",groupId)
          .append("userId",userId)
          .append("type",type)
          .toString();
    }
    
    /**
     * 从smartidea关键词list ,获取wordId Set
     * @param after smartidea关键词列表
     * @return  获取wordId Set
     */
    public static Set<Long> extractWordIdSet(List<SmartIdeaKeyword> after) {
        // Null or empty input gives a new empty set, never null, so callers can iterate the result
        // without a check.
        if(after == null || after.size() == 0){
            return new HashSet<Long>(0);
        }
        // Repeats collapse in the set: keywords with wordIds 5, 5 and 7 yield {5, 7}, so the
        // result can be smaller than the list.
        Set<Long> set = new HashSet<Long>();
        for(SmartIdeaKeyword sik : after){
            set.add(sik.getWordId());
        }
        return set;
    }
}
