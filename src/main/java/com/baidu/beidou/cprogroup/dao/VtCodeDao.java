package com.baidu.beidou.cprogroup.dao;

import com.baidu.beidou.cprogroup.bo.VtCode;
import com.baidu.beidou.util.dao.GenericDao;

import java.util.List;

/**
 * VT代码数据访问类 Count methods not required by far
 * 
 */
public interface VtCodeDao extends GenericDao<VtCode, Long> {

	/**
	 * 根据用户ID获取用户的所有VT代码
	 * 
	 * @param userId
	 * @return 用户的VT代码列表
	 */
	public List<VtCode> findByUserId(Integer userId);

	/**
	 * 根据userId查找所有不包括user级别的代码
	 * 
	 * @param userId
	 * @return VtCode列表
	 */
	public List<VtCode> findNonAllSiteCodeByUserId(Integer userId);

	/**
	 * 根据userId找到所有用户级别的代码
	 * 
	 * @param userId
	 * @return VtCode列表
	 */

	public List<VtCode> findAllSiteCodeByUserId(Integer userId);

	/**
	 * 根据用户ID保存用户级代码
	 * 
	 * @param userId
	 * @param sign
	 * @param jsId
	 * @param name
	 * @return
	 */
	public VtCode saveAllSiteCodeWithUserId(Integer userId, String sign, Long jsId, String name);

}
