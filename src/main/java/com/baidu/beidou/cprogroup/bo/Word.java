package com.baidu.beidou.cprogroup.bo;

import com.baidu.beidou.common.bo.UserObject;

import java.util.Date;

/**
 * A word row: the key is the table keyColumn, plus the text, its atom word id and who added it.
 */
public class Word extends UserObject<Long> {

    private static final long serialVersionUID = 1L;

    protected String keyword;

    protected Long wordId;

    protected int addUser;

    protected Date addTime;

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

    public int getAddUser() {
        return addUser;
    }

    public void setAddUser(int addUser) {
        this.addUser = addUser;
    }

    public Date getAddTime() {
        return addTime;
    }

    public void setAddTime(Date addTime) {
        this.addTime = addTime;
    }
}
