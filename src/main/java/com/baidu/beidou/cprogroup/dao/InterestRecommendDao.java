/*
 * Declares access to InterestRecommend records keyed by Integer, with a no-argument list lookup.
 */
package com.baidu.beidou.cprogroup.dao;

import com.baidu.beidou.common.dao.BaseDao;
import com.baidu.beidou.cprogroup.bo.InterestRecommend;

import java.util.List;

public interface InterestRecommendDao extends BaseDao<Integer, InterestRecommend> {
	public List<InterestRecommend> getAllItRecomm();
}
