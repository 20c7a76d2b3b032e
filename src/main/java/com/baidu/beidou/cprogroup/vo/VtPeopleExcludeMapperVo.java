/*
 * Serializable carrier for batch updates or deletes of exclusions. It holds a vtid, a group id, a
 * plan id, a pid and a name, filled by the full constructor or by setters. The primitive ids
 * default to 0 and the name defaults to null when the no-arg constructor is used.
 */
package com.baidu.beidou.cprogroup.vo;

import java.io.Serializable;

/**
 * 批量更新、删除排除用VO
 *
 */
public class VtPeopleExcludeMapperVo implements Serializable{

	/**
	 * 版本号
	 */
	private static final long serialVersionUID = -6017107517397537816L;

	private long vtid;
	private int groupid;
	private int planid;
	private long pid;
	private String name;

	public VtPeopleExcludeMapperVo() {
		super();
	}
	
	/**
	 * The argument order is vtid, groupid, planid, pid, name. vtid and pid are both long and
	 * groupid and planid are both int, so swapping either pair still compiles.
	 */
	public VtPeopleExcludeMapperVo(long vtid, int groupid, int planid,
			long pid, String name) {
		super();
		this.vtid = vtid;
		this.groupid = groupid;
		this.planid = planid;
		this.pid = pid;
		this.name = name;
	}
	public long getVtid() {
		return vtid;
	}
	public void setVtid(long vtid) {
		this.vtid = vtid;
	}
	public int getGroupid() {
		return groupid;
	}
	public void setGroupid(int groupid) {
		this.groupid = groupid;
	}
	public int getPlanid() {
		return planid;
	}
	public void setPlanid(int planid) {
		this.planid = planid;
	}
	public long getPid() {
		return pid;
	}
	public void setPid(long pid) {
		this.pid = pid;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}

}
