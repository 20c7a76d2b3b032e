/*
 * Bean that FcV4Facade fills from each kept ad group. It holds the id, the name and the pause flag
 * as a boolean. toString prints every field by reflection, so new fields show up in log output
 * with no further change.
 */
package com.baidu.beidou.fengchao;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;

/**
 * 封装获取到的百度推广单元级别的信息
 * 
 */
public class BDUnit {

	private long unitid;
	private String unitname;
	private boolean paused;

	public String getUnitname() {
		return unitname;
	}

	public void setUnitname(String unitName) {
		this.unitname = unitName;
	}

	public boolean isPaused() {
		return paused;
	}

	public void setPaused(boolean paused) {
		this.paused = paused;
	}

	public long getUnitid() {
		return unitid;
	}

	public void setUnitid(long unitid) {
		this.unitid = unitid;
	}

	@Override
	public String toString() {
	    return ReflectionToStringBuilder.toString(this);
	}

}
