/*
 * Top level of a three-level OS lookup. It holds a first-level id and name, then a map from a Long
 * key to OSVersionCache, whose own map goes from a Long key to a version string.
 */
package com.baidu.beidou.cproplan.cache;

import java.io.Serializable;
import java.util.Map;

/**
 * 说明：移动设备系统缓存对象
 */
public class OSCache implements Serializable {

	private static final long serialVersionUID = 9169547610056494707L;
	
	// 移动操作系统一级分类的id,默认值是0
	private long osFirId = 0;
	
	// 移动操作系统一级分类的名字
	private String osFirName;
	
	// 操作系统类别map
	private Map<Long, OSVersionCache> osNameMapping;

	
	/**
	 * Leaves osFirId at its initializer value 0 and the name and map null, so getOsNameMapping
	 * returns null until a map is set.
	 */
	public OSCache() {
		super();
	}

	public OSCache(long osFirId, String osFirName,
			Map<Long, OSVersionCache> osNameMapping) {
		super();
		this.osFirId = osFirId;
		this.osFirName = osFirName;
		this.osNameMapping = osNameMapping;
	}

	public long getOsFirId() {
		return osFirId;
	}

	public void setOsFirId(long osFirId) {
		this.osFirId = osFirId;
	}

	public String getOsFirName() {
		return osFirName;
	}

	public void setOsFirName(String osFirName) {
		this.osFirName = osFirName;
	}

	public Map<Long, OSVersionCache> getOsNameMapping() {
		return osNameMapping;
	}

	public void setOsNameMapping(Map<Long, OSVersionCache> osNameMapping) {
		this.osNameMapping = osNameMapping;
	}
}
