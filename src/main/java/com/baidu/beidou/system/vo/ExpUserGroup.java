package com.baidu.beidou.system.vo;

import java.util.HashSet;
import java.util.Set;

/**
 * vo - 试验名及用户id列表，用于对用户分组
 * 
 * 用于保存专家系统下发的试验名及用户列表、也可用于获取试验版本内用户列表
 * 
 */
public class ExpUserGroup {

	/**
	 * Experiment name as delivered; containsUser never checks it, so only userIdSet decides
	 * membership.
	 */
	private String expVersion;				// 试验名
	
	private Set<Integer> userIdSet;			// 试验版本内的用户id列表

	public ExpUserGroup(){ }
	
	public ExpUserGroup(String expVersion){
		this.expVersion = expVersion;
	}
	
	public ExpUserGroup(String expVersion, Set<Integer> userIdSet){
		this.expVersion = expVersion;
		this.userIdSet = userIdSet;
	}
	
	//添加单个用户id
	public void addUserId(int userId){		
		// The set is created on the first add, so a group built without a set reports null from
		// getUserIdSet until then. A duplicate id is stored once.
		if(userIdSet == null)
			userIdSet = new HashSet<Integer>();
		
		//用户id写入set
		userIdSet.add(userId);
	}

	/**
	 * @return expVersion : the field to return
	 */
	public String getExpVersion() {
		return expVersion;
	}

	/**
	 * @param expVersion : the field to set
	 */
	public void setExpVersion(String expVersion) {
		this.expVersion = expVersion;
	}

	/**
	 * @return userIdSet : the field to return
	 */
	public Set<Integer> getUserIdSet() {
		return userIdSet;
	}

	/**
	 * @param userIdSet : the field to set
	 */
	public void setUserIdSet(Set<Integer> userIdSet) {
		this.userIdSet = userIdSet;
	}
	
	/**
	 * 检查当前用户是否在这个试验组中
	 * @param userId : 被检测的用户id
	 * @return			返回检查的结果：true-在试验组内、false-不在试验组内
	 */
	public boolean containsUser(Integer userId){
		// A missing set or a null id counts as not in the group instead of throwing.
		if(userIdSet != null && userId != null){
			return userIdSet.contains(userId);
		}else{
			return false;
		}		
	}
}
