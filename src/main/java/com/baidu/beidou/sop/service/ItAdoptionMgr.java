/*
 * Declares one lookup that returns a list of integers for a given user trade id and count.
 */
package com.baidu.beidou.sop.service;

import java.util.List;

/**
 * 功能描述: 兴趣采用率相关 操作类
 */
public interface ItAdoptionMgr {

	public List<Integer> getitAdoptRatioByUtradeidAndCount(Integer uTradeId, int count);
}
