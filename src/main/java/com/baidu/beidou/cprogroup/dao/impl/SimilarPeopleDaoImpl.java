package com.baidu.beidou.cprogroup.dao.impl;

import com.baidu.beidou.common.dao.impl.BeidouGenericDao;
import com.baidu.beidou.cprogroup.bo.SimilarPeople;
import com.baidu.beidou.cprogroup.dao.SimilarPeopleDao;

/**
 * ClassName: SimilarPeopleDaoImpl
 * Desc: 定向扩展dao实现类
 * 
 */
public class SimilarPeopleDaoImpl extends BeidouGenericDao<Integer, SimilarPeople> implements SimilarPeopleDao {
}
