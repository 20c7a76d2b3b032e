/*
 * Extends Word with the group the word belongs to, a match type and a state, all boxed and
 * unchecked.
 */
package com.baidu.beidou.cprogroup.bo;

/**
 * A word of a group, with match type and state.
 */
public class Keyword extends Word {

    private static final long serialVersionUID = 1L;

    /**
     * These fields are protected, so subclasses can read and write them directly, bypassing the
     * setters.
     */
    protected Integer groupId;

    protected Integer matchType;

    protected Integer state;

    public Integer getGroupId() {
        return groupId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public Integer getMatchType() {
        return matchType;
    }

    public void setMatchType(Integer matchType) {
        this.matchType = matchType;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }
}
