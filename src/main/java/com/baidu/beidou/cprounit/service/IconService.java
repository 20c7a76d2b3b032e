package com.baidu.beidou.cprounit.service;

import java.util.List;

/**
 * 
 * 获取图标 service 接口 
 *
 */
public interface IconService {
	
	void removeBatch(List<Long> iconIds, int userId, List<Long> reqIconIds);
}
