package com.baidu.beidou.cprogroup.dao;

import com.baidu.beidou.common.dao.BaseDao;
import com.baidu.beidou.cprogroup.vo.TcSiteInfo;

import java.util.List;

/**
 * tcsite数据库读取类
 * 
 */
public interface TcSiteDao extends BaseDao<Long, TcSiteInfo> {

	/**
	 * 从tcsite表中获取id及url存到list里
	 * 
	 * @return id及url组成的list
	 */
	public List<TcSiteInfo> getTcSiteInfoList();
}
