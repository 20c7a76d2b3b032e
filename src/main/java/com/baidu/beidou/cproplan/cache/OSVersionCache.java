/*
 * Holds the second level of the OS lookup: a second-level OS name and a map from a Long key to a
 * version string. The constructor and setter store the given map itself and the getter returns it,
 * so edits to that map are visible through every holder.
 */
package com.baidu.beidou.cproplan.cache;

import java.io.Serializable;
import java.util.Map;

/**
 * 说明：移动设备系统具体版本缓存对象
 */
public class OSVersionCache implements Serializable {

	private static final long serialVersionUID = 4588250954428212460L;
	
	// 操作系统二级分类的名字
	private String osSecName;
	
	// 操作系统版本map
	private Map<Long, String> osVersionMapping;

	public OSVersionCache() {
		super();
	}

	public OSVersionCache(String osSecName, Map<Long, String> osVersionMapping) {
		super();
		this.osSecName = osSecName;
		this.osVersionMapping = osVersionMapping;
	}

	public String getOsSecName() {
		return osSecName;
	}

	public void setOsSecName(String osSecName) {
		this.osSecName = osSecName;
	}

	public Map<Long, String> getOsVersionMapping() {
		return osVersionMapping;
	}

	public void setOsVersionMapping(Map<Long, String> osVersionMapping) {
		this.osVersionMapping = osVersionMapping;
	}
}
