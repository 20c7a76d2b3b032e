/*
 * Declares access to Interest rows keyed by Integer, plus one list lookup.
 */
package com.baidu.beidou.cprogroup.dao;

import com.baidu.beidou.cprogroup.bo.Interest;
import com.baidu.beidou.util.dao.GenericDao;

import java.util.List;

public interface InterestDao extends GenericDao<Interest, Integer> {

	/**
	 * 获取兴趣点列表
	 * 
	 * @return
	 */
	public List<Interest> getITList();
}
