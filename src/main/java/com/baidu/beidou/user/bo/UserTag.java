/*
 * Holds a user's tags as three long columns, user_tag_1 to user_tag_3 in table user_tag of the
 * beidou database, plus a modification time. The user id is kept in the inherited id field, so the
 * constructor, setUserId and setIdentification all write that one field. The three columns can
 * also be read or written as one long[] in column order, matching TAG_FIELD_NUM and the three
 * zeros of EMPTY_TAGS.
 */
package com.baidu.beidou.user.bo;

import com.baidu.beidou.common.annotation.Column;
import com.baidu.beidou.common.annotation.Table;
import com.baidu.beidou.common.bo.BaseObject;
import com.baidu.beidou.common.bo.UserIdAware;
import com.baidu.unbiz.common.able.Identifiable;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * 用户标签信息类
 *
 */
@Table(name = "user_tag", db = "beidou", keyColumn = "userid", shardCount = 1)
public class UserTag extends BaseObject<Integer> implements UserIdAware,
		Identifiable<Integer>, Serializable {

	/**
	 * 用户标签信息LONG型数组的大小
	 */
	public static final int TAG_BIT_NUM = 3;
	
	/**
	 * 用户标签信息LONG型的列数
	 */
	public static final int TAG_FIELD_NUM = 3;
	
	/**
	 * 空的标签
	 */
	public static final long[] EMPTY_TAGS = { 0L, 0L, 0L };

	/**
	 * 用于存储用户标签信息的KEY
	 */
	public static final String KEY_COLUMN = "userid";

	/**
	 * 用户标签列1
	 */
	@Column("user_tag_1")
	private long userTag1;

	/**
	 * 用户标签列2
	 */
	@Column("user_tag_2")
	private long userTag2;

	/**
	 * 用户标签列3
	 */
	@Column("user_tag_3")
	private long userTag3;

	/**
	 * 最后修改时间
	 */
	@Column("modify_time")
	private Date modifyTime;

	public UserTag() {
	}

	/**
	 * 根据用户ID和标签信息数组构造一个新的UserTag
	 * 
	 * @param userId
	 *            用户ID
	 * @param tags
	 *            标签信息数组
	 */
	public UserTag(int userId, long[] tags) {
		// tags must be non-null with at least three elements, or this throws; elements past index
		// 2 are ignored.
		this.id = userId;
		this.userTag1 = tags[0];
		this.userTag2 = tags[1];
		this.userTag3 = tags[2];
	}

	public long getUserTag1() {
		return userTag1;
	}

	public void setUserTag1(long userTag1) {
		this.userTag1 = userTag1;
	}

	public long getUserTag2() {
		return userTag2;
	}

	public void setUserTag2(long userTag2) {
		this.userTag2 = userTag2;
	}

	public long getUserTag3() {
		return userTag3;
	}

	public void setUserTag3(long userTag3) {
		this.userTag3 = userTag3;
	}

	public long[] getUserTags() {
		// Builds a new array on every call, so changing the returned array does not change this
		// object.
		return new long[] { userTag1, userTag2, userTag3 };
	}

	public void setUserTags(long[] userTags) {
		// Same precondition as the constructor: at least three elements, read in order into tag
		// columns 1, 2 and 3.
		this.userTag1 = userTags[0];
		this.userTag2 = userTags[1];
		this.userTag3 = userTags[2];
	}

	@Override
	public int getUserId() {
		return id;
	}

	@Override
	public void setUserId(int userId) {
		this.id = userId;
	}

	public Date getModifyTime() {
		return modifyTime;
	}

	public void setModifyTime(Date modifyTime) {
		this.modifyTime = modifyTime;
	}

	@Override
	public void setIdentification(Integer id) {
		// Unboxes id into setUserId(int), so a null id throws NullPointerException.
		setUserId(id);
	}

	@Override
	public Integer getIdentification() {
		return getUserId();
	}

	@Override
	public String toString() {
		// Prints the user id and the three tag columns; modifyTime is not included.
		return new ToStringBuilder(this).append("userId", getUserId())
				.append("userTag1", userTag1).append("userTag2", userTag2)
				.append("userTag3", userTag3).toString();
	}

}
