/*
 * Adds no methods, so SimilarPeople access comes from BaseDao with Integer keys.
 */
package com.baidu.beidou.cprogroup.dao;

import com.baidu.beidou.common.dao.BaseDao;
import com.baidu.beidou.cprogroup.bo.SimilarPeople;

public interface SimilarPeopleDao extends BaseDao<Integer, SimilarPeople> {
	
}
