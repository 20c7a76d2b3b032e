/*
 * Holds two auditor id arrays, one for key customers and one for normal customers, and picks one
 * by a user flag.
 */
package com.baidu.beidou.user.vo;

import com.baidu.beidou.user.constant.UserConstant;

import java.io.Serializable;

public class GlobalAuditerListCache implements Serializable{
	private static final long serialVersionUID = -6757016886119594742L;
	
	private int[] keyAuditor;//大客户或者重点客户
	private int[] normalAuditor;//"普通客户"
	
	/**
	 * Returns the stored array itself, null if never set; a flag matching neither constant gets a
	 * new empty array.
	 */
	public int[] getAuditor(Integer userFlag) {
		if (userFlag == UserConstant.AUDITOR_HEAVY_KEY) {
			return keyAuditor;
		} else if(userFlag == UserConstant.AUDITOR_NORMAL_KEY) {//"普通用户"走这里
			return normalAuditor;
		} else {
			return new int[0];
		}
	}
	
	public int[] getKeyAuditor() {
		return keyAuditor;
	}
	public void setKeyAuditor(int[] keyAuditor) {
		this.keyAuditor = keyAuditor;
	}
	public int[] getNormalAuditor() {
		return normalAuditor;
	}
	public void setNormalAuditor(int[] normalAuditor) {
		this.normalAuditor = normalAuditor;
	}
	
}
