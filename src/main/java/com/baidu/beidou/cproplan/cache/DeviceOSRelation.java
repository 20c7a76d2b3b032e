/*
 * Links a second-level device name to one osId. Because osId is a primitive long, an instance
 * built with the no-arg constructor reports 0 rather than null, while devicSecName stays null.
 */
package com.baidu.beidou.cproplan.cache;

import java.io.Serializable;

/**
 * 说明：移动设备和相应的操作系统的关系对象
 */
public class DeviceOSRelation implements Serializable {

	private static final long serialVersionUID = 2048920750436964383L;
	
	// 移动设备二级分类名
	private String devicSecName;
	
	// 移动设备二级分类所支持的操作系统
	private long osId;

	public DeviceOSRelation() {
		super();
	}

	public DeviceOSRelation(String devicSecName, long osId) {
		super();
		this.devicSecName = devicSecName;
		this.osId = osId;
	}

	public String getDevicSecName() {
		return devicSecName;
	}

	public void setDevicSecName(String devicSecName) {
		this.devicSecName = devicSecName;
	}

	public long getOsId() {
		return osId;
	}

	public void setOsId(long osId) {
		this.osId = osId;
	}
}
