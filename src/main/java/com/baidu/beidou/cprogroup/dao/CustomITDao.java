package com.baidu.beidou.cprogroup.dao;

import com.baidu.beidou.cprogroup.bo.CustomInterest;
import com.baidu.beidou.util.dao.GenericDao;

import java.util.List;

/**
 * 自定义行业dao层
 */

public interface CustomITDao extends GenericDao<CustomInterest, Integer> {
	/**
	 * 根据用户id得到该用户下所有自定义兴趣
	 * 
	 * @param userId
	 * @return
	 */
	public List<CustomInterest> getCustomITByUserId(Integer userId);

	/**
	 * 根据用户id得到该用户下所有自定义兴趣或与query相匹配的兴趣
	 * 
	 */
	public List<CustomInterest> getCustomITByUserIdForQuery(Integer userId, String query);

	/**
	 * 根据一个利益点名称得到一个自定义利益点
	 * 
	 * @param userId
	 * @param name
	 * @return
	 */
	public CustomInterest findCustomITByNameAndUserId(Integer userId, String name);

	/**
	 * 根据cid找到自定义利益点
	 * 
	 * @param userId
	 * @param cid
	 * @return
	 */
	public CustomInterest findCustomITByCid(Integer userId, Integer cid);

	/**
	 * 根据ids得到对应的CustomIT的值
	 * 
	 * @param userid
	 * @param cids
	 * @return
	 */
	public List<CustomInterest> getCustomITVosByIds(Integer userid, Integer... cids);

}
