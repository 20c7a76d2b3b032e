/*
 * Carries one user's tags as a map, the unpacked form of UserTag, and exposes the user id through
 * both UserIdAware and Identifiable.
 */
package com.baidu.beidou.user.vo;

import com.baidu.beidou.common.bo.UserIdAware;
import com.baidu.unbiz.common.able.Identifiable;

import java.io.Serializable;
import java.util.Map;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class UserTagInfo implements UserIdAware, Identifiable<Integer>, Serializable {
    /**
     * Start index handed to IntegerPacker when tags are packed or unpacked, as UserTagInfoAdapter
     * does.
     */
    public final static int FIELD_START_SEQ = 0;

    private int userId;

    /**
     * Held by reference: the constructor and setter store the caller's map and the getter returns
     * it, so outside changes show through and alter equals and hashCode.
     */
    private Map<Integer, Integer> userTags;

    public UserTagInfo() {}
    
    public UserTagInfo(int userId, Map<Integer, Integer> userTags) {
        this.userId = userId;
        this.userTags = userTags;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public Map<Integer, Integer> getUserTags() {
        return userTags;
    }

    public void setUserTags(Map<Integer, Integer> userTags) {
        this.userTags = userTags;
    }


	/**
	 * Unboxing a null id throws NullPointerException.
	 */
	public void setIdentification(Integer id) {
		this.setUserId(id);
	}

	public Integer getIdentification() {
		return this.getUserId();
	}

    /**
     * Two infos are equal when the user ids match and both maps are equal or both null; hashCode
     * below uses the same two fields, so the pair stays consistent.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UserTagInfo tagInfo = (UserTagInfo) o;

        if (userId != tagInfo.userId) return false;
        return userTags != null ? userTags.equals(tagInfo.userTags) : tagInfo.userTags == null;
    }

    @Override
    public int hashCode() {
        int result = userId;
        result = 31 * result + (userTags != null ? userTags.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE).append("userId", userId).append("userTags",
                userTags).toString();
    }
}
