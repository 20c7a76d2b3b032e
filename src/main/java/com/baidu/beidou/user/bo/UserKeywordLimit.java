/*
 * Maps one row of the user_keyword_limit table in the beidoureport database, keyed by userid,
 * through the @Column names on each field. Each row holds a user's keyword count, that user's
 * keyword cap, a user state code and the last modification time. The user id itself lives in the
 * inherited userId field, which toString reads. All values are wrapper types or Date, so any of
 * them can be null.
 */
package com.baidu.beidou.user.bo;

import com.baidu.beidou.common.annotation.Column;
import com.baidu.beidou.common.annotation.Table;
import com.baidu.beidou.common.bo.UserObject;

import java.util.Date;

/**
 * 用户关键词数量限制表映射对象
 * 
 */
@Table(name = "user_keyword_limit", db = "beidoureport", keyColumn = "userid", shardCount = 1)
public class UserKeywordLimit extends UserObject<Integer> {

	private static final long serialVersionUID = 1053390436800120775L;

	/**
	 * 关键词个数
	 */
	@Column("keyword_num")
	private Integer keywordNum;
	
	/**
	 * 关键词上限
	 */
	@Column("num_limit")
	private Integer numLimit;
	
	/**
	 * 用户状态
	 */
	@Column("user_state")
	private Integer userState;
	
	/**
	 * 最后操作时间
	 */
	@Column("modtime")
	private Date modTime;

	/**
	 * 获取关键词个数
	 * 
	 * @return 关键词个数
	 */
	public Integer getKeywordNum() {
		// Returns null when the column was never set, because the field is a boxed Integer.
		return keywordNum;
	}

	/**
	 * 设置关键词个数
	 * 
	 * @param keywordNum
	 *            关键词个数
	 */
	public void setKeywordNum(Integer keywordNum) {
		this.keywordNum = keywordNum;
	}

	/**
	 * 获取上限数量
	 * 
	 * @return 上限数量
	 */
	public Integer getNumLimit() {
		return numLimit;
	}

	/**
	 * 设置上限数量
	 * 
	 * @param numLimit
	 *            上限数量
	 */
	public void setNumLimit(Integer numLimit) {
		this.numLimit = numLimit;
	}

	/**
	 * 获取用户状态
	 * 
	 * @return 用户状态
	 */
	public Integer getUserState() {
		return userState;
	}

	/**
	 * 设置用户状态
	 * 
	 * @param userState
	 *            用户状态
	 */
	public void setUserState(Integer userState) {
		this.userState = userState;
	}

	/**
	 * 获取最后修改时间
	 * 
	 * @return 最后修改时间
	 */
	public Date getModTime() {
		return modTime;
	}

	/**
	 * 设置最后修改时间
	 * 
	 * @param modTime
	 *            最后修改时间
	 */
	public void setModTime(Date modTime) {
		this.modTime = modTime;
	}

	@Override
	public String toString() {
		// Builds a debug string from the four mapped fields and the inherited userId; a null field
		// prints as the text "null".
		return "UserKeywordLimit [keywordNum=" + keywordNum + ", numLimit="
				+ numLimit + ", userState=" + userState + ", modTime=" + modTime
				+ ", userId=" + userId + "]";
	}

}
