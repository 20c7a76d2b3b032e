/*
 * Holds a role entry's ucid, role tag and description through plain getters and setters.
 */
package com.baidu.beidou.user.driver.vo;

/**
 * Function :用户角色变量
 * 
 * @ClassName: UcRole
 */

public class UcRole {
	private Integer ucid;
	private String roletag;
	private String descr;
	public Integer getUcid() {
		return ucid;
	}
	/**
	 * The userid parameter is stored as ucid.
	 */
	public void setUcid(Integer userid) {
		this.ucid = userid;
	}
	public String getRoletag() {
		return roletag;
	}
	public void setRoletag(String roletag) {
		this.roletag = roletag;
	}
	public String getDescr() {
		return descr;
	}
	public void setDescr(String descr) {
		this.descr = descr;
	}
}
