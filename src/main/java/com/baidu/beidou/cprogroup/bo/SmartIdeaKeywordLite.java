/*
 * Maps a smart-idea keyword to the table named in its Table annotation, adding the keyword text,
 * its word id and its group id on top of UserObject. The key column named there, keywordid, has no
 * field of its own in this class.
 */
package com.baidu.beidou.cprogroup.bo;

import com.baidu.beidou.common.annotation.Table;
import com.baidu.beidou.common.bo.UserObject;

/**
 * Smart-idea keyword with only the columns its lists read.
 */
@Table(db = "beidou", name = "smartidea_keyword", shardCount = 1, keyColumn = "keywordid")
public class SmartIdeaKeywordLite extends UserObject<Long> {

    private static final long serialVersionUID = 1L;

    private String keyword;

    private Long wordId;

    private Integer groupId;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public Long getWordId() {
        return wordId;
    }

    public void setWordId(Long wordId) {
        this.wordId = wordId;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }
}
