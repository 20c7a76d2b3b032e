/*
 * Declares access to InterestStat records keyed by Integer, plus a no-argument list lookup.
 */
package com.baidu.beidou.cprogroup.dao;

import com.baidu.beidou.common.dao.BaseDao;
import com.baidu.beidou.cprogroup.bo.InterestStat;

import java.util.List;

public interface InterestStatDao extends BaseDao<Integer, InterestStat> {
	public List<InterestStat> getAllItStat();
}
