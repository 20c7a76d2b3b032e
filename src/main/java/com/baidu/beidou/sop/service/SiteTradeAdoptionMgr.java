/*
 * Declares one site-trade lookup that returns a list of integers for a given user trade id and
 * count.
 */
package com.baidu.beidou.sop.service;

import java.util.List;

/**
 * 功能描述: 网站行业采用率相关 操作类
 */
public interface SiteTradeAdoptionMgr {

	public List<Integer> getSiteTradeAdoptRatioByUtradeidAndCount(Integer uTradeId, int count);
}
