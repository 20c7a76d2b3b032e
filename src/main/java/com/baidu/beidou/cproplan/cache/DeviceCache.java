/*
 * Holds one first-level mobile device category: its name and a map from a Long key to
 * DeviceOSRelation entries, each naming a second-level device and its osId. The constructor and
 * setter keep the map reference passed in, and the getter hands back that same map, so changes
 * made through any holder are shared.
 */
package com.baidu.beidou.cproplan.cache;

import java.io.Serializable;
import java.util.Map;

/**
 * 说明：移动设备缓存对象
 */
public class DeviceCache implements Serializable {

	private static final long serialVersionUID = -3894158870456021600L;
	
	// 移动端设备一级分类名
	private String deviceFirName;
	
	// 移动设备二级分类与操作系统的关系map
	private Map<Long, DeviceOSRelation> deviceOSRelationMapping;
	
	public DeviceCache() {
		super();
	}

	public DeviceCache(String deviceFirName,
			Map<Long, DeviceOSRelation> deviceOSRelationMapping) {
		super();
		this.deviceFirName = deviceFirName;
		this.deviceOSRelationMapping = deviceOSRelationMapping;
	}

	public String getDeviceFirName() {
		return deviceFirName;
	}

	public void setDeviceFirName(String deviceFirName) {
		this.deviceFirName = deviceFirName;
	}

	public Map<Long, DeviceOSRelation> getDeviceOSRelationMapping() {
		return deviceOSRelationMapping;
	}

	public void setDeviceOSRelationMapping(
			Map<Long, DeviceOSRelation> deviceOSRelationMapping) {
		this.deviceOSRelationMapping = deviceOSRelationMapping;
	}
	
}
