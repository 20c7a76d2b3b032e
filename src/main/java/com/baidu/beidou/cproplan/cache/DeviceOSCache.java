/*
 * Pairs a DeviceCache with an OSCache so that both travel as one serializable value. Either part
 * stays null when the no-arg constructor is used and its setter is never called.
 */
package com.baidu.beidou.cproplan.cache;

import java.io.Serializable;

/**
 * 说明：移动设备和设备系统缓存集合对象
 */
public class DeviceOSCache implements Serializable {

	private static final long serialVersionUID = 2104920317400974699L;
	
	// 移动设备缓存对象
	private DeviceCache deviceInfo;
	
	// 移动设备操作系统缓存对象
	private OSCache osInfo;

	public DeviceOSCache() {
		super();
	}

	public DeviceOSCache(DeviceCache deviceInfo, OSCache osInfo) {
		super();
		this.deviceInfo = deviceInfo;
		this.osInfo = osInfo;
	}

	public DeviceCache getDeviceInfo() {
		return deviceInfo;
	}

	public void setDeviceInfo(DeviceCache deviceInfo) {
		this.deviceInfo = deviceInfo;
	}

	public OSCache getOsInfo() {
		return osInfo;
	}

	public void setOsInfo(OSCache osInfo) {
		this.osInfo = osInfo;
	}
	
}
